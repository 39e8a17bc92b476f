/*
 * Swaps each decimal digit in a string for one fixed symbol and back again, leaving every other
 * character as it is; encode and decode walk the string one character at a time through two switch
 * tables that mirror each other.
 */
package com.zenmelia.zenmelia.common.utils.code;

/**
 * 码表管理
 */
public class CodeManager {

    /**
     * @Param： code
     * @Description 转码
     */
    public static String encode(String code){
        // Copying into a StringBuilder lets each character be replaced in place, and the length
        // never changes, e.g. "a10" becomes "a$?".
        StringBuilder sb = new StringBuilder(code);
        int lenght = sb.length();
        for (int i = 0 ; i < lenght;i++)
        {
            char ch = sb.charAt(i);
            sb.setCharAt(i, codeChar(ch));
        }
        return sb.toString() ;
    }

    /**
     * @Param：code
     * @Description 解码
     */
    public static String decode(String code){
        // Any of the ten symbols is turned into a digit wherever it sits, so decode(encode(s))
        // gives back s only when s held none of them; a lone "v" decodes to "2".
        StringBuilder sb = new StringBuilder(code);
        int lenght = sb.length();
        for (int i = 0 ; i < lenght;i++)
        {
            char ch = sb.charAt(i);
            sb.setCharAt(i, decodeChar(ch));
        }
        return sb.toString() ;

    }

    private static char codeChar(char c){
        switch (c){
            case '0':
                return '?';
            case '1':
                return '$';
            case '2':
                return 'v';
            case '3':
                return '~';
            case '4':
                return 'w';
            case '5':
                return 'k';
            case '6':
                return '*';
            case '7':
                return 'r';
            case '8':
                return '&';
            case '9':
                return 'b';
            default:
                return c;
        }
    }

    /**
     * Must stay the exact inverse of codeChar, since changing one table without the other breaks
     * round trips.
     */
    private static char decodeChar(char c){
        switch (c){
            case '?':
                return '0';
            case '$':
                return '1';
            case 'v':
                return '2';
            case '~':
                return '3';
            case 'w':
                return '4';
            case 'k':
                return '5';
            case '*':
                return '6';
            case 'r':
                return '7';
            case '&':
                return '8';
            case 'b':
                return '9';
            default:
                return c;
        }
    }
}
