/*
 * Keeps one mask, which the setter can replace, and applies it on each valueToString call; no
 * other state carries over between calls.
 */
package uz.mysoft.idealtaxi;

/**
 * Puts the digits of a value into the '#' places of a mask; the mask's other characters are
 * written only when a further digit follows them.
 */
public class MaskFormatter {

    private String mask;

    public MaskFormatter(String mask) {
        this.mask = mask;
    }

    /**
     * A null value gives "". Example: mask "(##) ###" with value "9-01 23" keeps the digits 90123
     * and gives "(90) 123"; value 901 gives "(90) 1". A value with no digits gives "".
     */
    public String valueToString(Object value) {
        if (value == null) {
            return "";
        }
        String text = value.toString();
        // Character.isDigit also accepts non-ASCII digits, which are copied as they are.
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder result = new StringBuilder();
        StringBuilder literals = new StringBuilder();
        int digitIndex = 0;
        // The loop stops at whichever runs out first, so digits beyond the count of '#' are
        // dropped and literals after the last placed digit are never written.
        for (int i = 0; i < mask.length() && digitIndex < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                result.append(literals);
                literals.setLength(0);
                result.append(digits.charAt(digitIndex));
                digitIndex++;
            } else {
                literals.append(m);
            }
        }
        return result.toString();
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }
}
