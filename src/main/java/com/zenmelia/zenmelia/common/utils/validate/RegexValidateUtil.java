package com.zenmelia.zenmelia.common.utils.validate;

import java.util.regex.Pattern;

/**
 * Input checks of the account forms.
 */
public class RegexValidateUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkCellphone(String cellphone) {
        // Blanks around the number are ignored; null gives false.
        return cellphone != null && CELLPHONE.matcher(cellphone.trim()).matches();
    }
}
