/*
 * Replaces every character of a string through a fixed one-to-one table and reverses it:
 * encryption maps '-', the digits and the ASCII letters to single output characters, and
 * reEncryption maps each of those outputs back. The two switch tables mirror each other for these
 * 63 characters, so reEncryption(encryption(s)) returns s when s holds nothing else. Any other
 * character, such as a space or a dot, matches no case and is dropped, so the output can be
 * shorter than the input.
 */
package com.zenmelia.zenmelia.common.utils.encryption;


public class Encryption {

    /**
     * 秘钥加密
     * @param str
     */
    public static String encryption(String str) {
        // str must not be null, since toCharArray is called on it straight away.
        char [] charArr = str.toCharArray();
        // Starts empty, so an empty input yields an empty result.
        String result = "";
        for (int i = 0; i < charArr.length; i++) {
            // Each case appends exactly one character, so the output length equals the number of
            // input characters that have a case.
            switch (charArr[i]) {
                // Input and output alphabets overlap: '-' becomes "b", yet 'b' itself becomes "!"
                // and 'K' becomes "-"; each output still comes from one input only, which is what
                // lets reEncryption undo it.
                case '-':
                    result += "b";
                    break;
                case '0':
                    result += "c";
                    break;
                // Digits 1 to 8 map to escaped non-ASCII characters, while 0 and 9 map to the
                // letters c and a.
                case '1':
                    result += "\u00f8";
                    break;
                case '2':
                    result += "\u03c0";
                    break;
                case '3':
                    result += "\u00ac";
                    break;
                case '4':
                    result += "\u02da";
                    break;
                case '5':
                    result += "\u2206";
                    break;
                case '6':
                    result += "\u00b5";
                    break;
                case '7':
                    result += "\u2264";
                    break;
                case '8':
                    result += "\u2265";
                    break;
                case '9':
                    result += "a";
                    break;
                // Uppercase A to G become digits in a shuffled order (C to 7, D to 6), so the
                // reverse cases must keep the same pairing.
                case 'A':
                    result += "4";
                    break;
                case 'B':
                    result += "5";
                    break;
                case 'C':
                    result += "7";
                    break;
                case 'D':
                    result += "6";
                    break;
                case 'E':
                    result += "9";
                    break;
                case 'F':
                    result += "0";
                    break;
                case 'G':
                    result += "8";
                    break;
                // H to K become the ASCII symbols _ + = and -, and L to Z become escaped non-ASCII
                // characters.
                case 'H':
                    result += "_";
                    break;
                case 'I':
                    result += "+";
                    break;
                case 'J':
                    result += "=";
                    break;
                case 'K':
                    result += "-";
                    break;
                case 'L':
                    result += "\u03a9";
                    break;
                case 'M':
                    result += "\u00e7";
                    break;
                case 'N':
                    result += "\u2248";
                    break;
                case 'O':
                    result += "\u221a";
                    break;
                case 'P':
                    result += "\u222b";
                    break;
                case 'Q':
                    result += "\u00e5";
                    break;
                case 'R':
                    result += "\u00df";
                    break;
                case 'S':
                    result += "\u2202";
                    break;
                case 'T':
                    result += "\u0192";
                    break;
                case 'U':
                    result += "\u00a9";
                    break;
                case 'V':
                    result += "\u0153";
                    break;
                case 'W':
                    result += "\u2211";
                    break;
                case 'X':
                    result += "\u00ae";
                    break;
                case 'Y':
                    result += "\u2020";
                    break;
                case 'Z':
                    result += "\u00a5";
                    break;
                // Lowercase a to w become distinct ASCII punctuation, e.g. "abc" gives "~!@".
                case 'a':
                    result += "~";
                    break;
                case 'b':
                    result += "!";
                    break;
                case 'c':
                    result += "@";
                    break;
                case 'd':
                    result += ")";
                    break;
                case 'e':
                    result += "(";
                    break;
                case 'f':
                    result += "*";
                    break;
                case 'g':
                    result += "&";
                    break;
                case 'h':
                    result += "^";
                    break;
                case 'i':
                    result += "%";
                    break;
                case 'j':
                    result += "$";
                    break;
                case 'k':
                    result += "#";
                    break;
                case 'l':
                    result += "<";
                    break;
                case 'm':
                    result += "?";
                    break;
                case 'n':
                    result += ">";
                    break;
                case 'o':
                    result += "/";
                    break;
                case 'p':
                    result += ":";
                    break;
                case 'q':
                    result += ";";
                    break;
                case 'r':
                    result += "{";
                    break;
                case 's':
                    result += "}";
                    break;
                case 't':
                    result += "[";
                    break;
                case 'u':
                    result += "]";
                    break;
                case 'v':
                    result += "|";
                    break;
                case 'w':
                    result += "`";
                    break;
                // The last three lowercase letters become the digits 1, 2 and 3, which no other
                // input produces.
                case 'x':
                    result += "1";
                    break;
                case 'y':
                    result += "2";
                    break;
                case 'z':
                    result += "3";
                    break;
                // Any other character, including whitespace and other punctuation, is skipped
                // rather than copied.
                default:
                    break;
            }
        }
        // Worked trace: "a-1" gives "~", then "b", then the escaped character for '1', a
        // three-character result.
        return result;
    }

    /**
     * 秘钥解密
     * @param str
     */
    public static String reEncryption(String str) {
        // Same null precondition as encryption; an empty string yields an empty result.
        char [] charArr = str.toCharArray();
        String result = "";
        for (int i = 0; i < charArr.length; i++) {
            // Cases are keyed by the output characters of encryption, so their order differs from
            // the forward table while the pairs stay the same.
            switch (charArr[i]) {
                // The digits 1, 2 and 3 go back to x, y and z, not to digits, since encryption
                // produces them only from those letters.
                case '1':
                    result += "x";
                    break;
                case '2':
                    result += "y";
                    break;
                case '3':
                    result += "z";
                    break;
                // Here 'a', 'b' and 'c' decode to 9, '-' and 0, because they are the outputs of
                // those characters; the letters a, b and c themselves encrypt to "~", "!" and "@".
                case 'a':
                    result += "9";
                    break;
                case 'b':
                    result += "-";
                    break;
                case 'c':
                    result += "0";
                    break;
                // Digits decode to uppercase A to G in the same shuffled pairing used forward,
                // e.g. "7" back to 'C'.
                case '4':
                    result += "A";
                    break;
                case '5':
                    result += "B";
                    break;
                case '7':
                    result += "C";
                    break;
                case '6':
                    result += "D";
                    break;
                case '9':
                    result += "E";
                    break;
                case '0':
                    result += "F";
                    break;
                case '8':
                    result += "G";
                    break;
                case '_':
                    result += "H";
                    break;
                case '+':
                    result += "I";
                    break;
                case '=':
                    result += "J";
                    break;
                // '-' decodes to 'K', matching the forward case; an input hyphen was encoded as
                // "b" and comes back through the 'b' case above.
                case '-':
                    result += "K";
                    break;
                // The escaped characters from here on come back as uppercase L to Z.
                case '\u03a9':
                    result += "L";
                    break;
                case '\u00e7':
                    result += "M";
                    break;
                case '\u2248':
                    result += "N";
                    break;
                case '\u221a':
                    result += "O";
                    break;
                case '\u222b':
                    result += "P";
                    break;
                case '\u00e5':
                    result += "Q";
                    break;
                case '\u00df':
                    result += "R";
                    break;
                case '\u2202':
                    result += "S";
                    break;
                case '\u0192':
                    result += "T";
                    break;
                case '\u00a9':
                    result += "U";
                    break;
                case '\u0153':
                    result += "V";
                    break;
                case '\u2211':
                    result += "W";
                    break;
                case '\u00ae':
                    result += "X";
                    break;
                case '\u2020':
                    result += "Y";
                    break;
                case '\u00a5':
                    result += "Z";
                    break;
                // The ASCII punctuation block maps back to the lowercase letters a to w, e.g.
                // "~!@" gives "abc".
                case '~':
                    result += "a";
                    break;
                case '!':
                    result += "b";
                    break;
                case '@':
                    result += "c";
                    break;
                case ')':
                    result += "d";
                    break;
                case '(':
                    result += "e";
                    break;
                case '*':
                    result += "f";
                    break;
                case '&':
                    result += "g";
                    break;
                case '^':
                    result += "h";
                    break;
                case '%':
                    result += "i";
                    break;
                case '$':
                    result += "j";
                    break;
                case '#':
                    result += "k";
                    break;
                case '<':
                    result += "l";
                    break;
                case '?':
                    result += "m";
                    break;
                case '>':
                    result += "n";
                    break;
                case '/':
                    result += "o";
                    break;
                case ':':
                    result += "p";
                    break;
                case ';':
                    result += "q";
                    break;
                case '{':
                    result += "r";
                    break;
                case '}':
                    result += "s";
                    break;
                case '[':
                    result += "t";
                    break;
                case ']':
                    result += "u";
                    break;
                case '|':
                    result += "v";
                    break;
                case '`':
                    result += "w";
                    break;
                // These escaped characters are the outputs of the digits 1 to 8 and turn back into
                // those digits.
                case '\u03c0':
                    result += "2";
                    break;
                case '\u00f8':
                    result += "1";
                    break;
                case '\u00ac':
                    result += "3";
                    break;
                case '\u02da':
                    result += "4";
                    break;
                case '\u2206':
                    result += "5";
                    break;
                case '\u2264':
                    result += "7";
                    break;
                case '\u00b5':
                    result += "6";
                    break;
                case '\u2265':
                    result += "8";
                    break;
                // A character that encryption never outputs, such as a space, is dropped, so
                // decoding arbitrary text loses those characters.
                default:
                    break;
            }
        }
        // Worked trace: decoding "~", "b" and the escaped output of '1' gives "a-1", undoing the
        // forward example.
        return result;
    }
}
