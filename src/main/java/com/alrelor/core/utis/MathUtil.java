/*
 * Does arithmetic and comparisons on numbers held as strings, turning every comma into a dot
 * before parsing. Arithmetic methods round each operand to PRECISION decimals HALF_UP through
 * setPrecision, compute in double and return Double.toString text such as "3.0". Null or empty
 * operands are handled per method: sumar and restar return the other operand unchanged,
 * multiplicar and dividir treat them as zero, and the comparisons treat an empty b as smaller.
 * Text that is not a number throws NumberFormatException everywhere except isNumber, and
 * porcentaje chains dividir and multiplicar.
 */
package com.alrelor.core.utis;

import java.math.BigDecimal;

public class MathUtil {
    /**
     * Decimal places each arithmetic operand is rounded to before computing.
     */
    private static final int PRECISION = 10;
    /**
     * compareFloat returns these three values.
     */
    public static final int FLOAT_EQUALS = 0;
    public static final int FLOAT_MAJOR = 1;
    public static final int FLOAT_MINOR = -1;

    // Validar si es numerico
    public static boolean isNumber(String a) {
        boolean isNumber = true;
        if (a == null || "".equals(a)) {
            return false;
        }

        // replace swaps every comma, so "1,000,5" becomes "1.000.5", which fails to parse.
        String b = a.replace(',', '.');

        if (".".equals(b)) {
            return false;
        }

        try {

            // parseDouble also accepts text such as "NaN", "Infinity", "1e3" or "2f", so these
            // count as numbers.
            Double.parseDouble(b);

        } catch (Exception e) {
            isNumber = false;
            System.out.println("b=" + b);
            e.printStackTrace();
        }

        return isNumber;
    }

    // Sumar
    public static String sumar(String a, String b) {
        // "1,5" plus "2" gives "3.5". Only the operands are rounded, not the sum, so "0,1" plus
        // "0,2" gives "0.30000000000000004".
        String c = "";
        if (b == null || "".equals(b)) {
            return a;
        }

        if (a == null || "".equals(a)) {
            return b;
        }

        b = b.replace(',', '.');
        a = a.replace(',', '.');

        double a1 = Double.parseDouble(a);
        double b1 = Double.parseDouble(b);
        a1 = setPrecision(a1, PRECISION);
        b1 = setPrecision(b1, PRECISION);
        c = a1 + b1 + "";

        return c;
    }

    // Restar
    public static String restar(String a, String b) {
        // "5" minus "2,5" gives "2.5"; a whole result keeps ".0", so "5" minus "2" gives "3.0".
        String c = "";
        if (b == null || "".equals(b)) {
            return a;
        }

        if (a == null || "".equals(a)) {
            return b;
        }

        b = b.replace(',', '.');
        a = a.replace(',', '.');

        double a1 = Double.parseDouble(a);
        double b1 = Double.parseDouble(b);
        a1 = setPrecision(a1, PRECISION);
        b1 = setPrecision(b1, PRECISION);
        c = a1 - b1 + "";

        return c;
    }

    // MULTIPLICAR
    public static String multiplicar(String a, String b) {
        String c = "";
        // An empty factor becomes "0", so the product is "0.0".
        if (b == null || "".equals(b)) {
            b = "0";
        }

        if (a == null || "".equals(a)) {
            a = "0";
        }

        b = b.replace(',', '.');
        a = a.replace(',', '.');


        double a1 = Double.parseDouble(a);
        double b1 = Double.parseDouble(b);
        a1 = setPrecision(a1, PRECISION);
        b1 = setPrecision(b1, PRECISION);
        c = a1 * b1 + "";


        return c;
    }

    // DIVIDIR
    public static String dividir(String a, String b) {
        // A missing or zero divisor returns "0", since "Infinity" or "NaN" would make the other
        // operations here throw.
        String c = "";
        if (b == null || "".equals(b)) {
            return "0";
        }

        // An empty dividend becomes "0", giving "0.0" for any nonzero divisor.
        if (a == null || "".equals(a)) {
            a = "0";
        }

        b = b.replace(',', '.');
        a = a.replace(',', '.');

        double a1 = Double.parseDouble(a);
        double b1 = Double.parseDouble(b);
        a1 = setPrecision(a1, PRECISION);
        b1 = setPrecision(b1, PRECISION);
        // The zero test runs after rounding, so a divisor below 0.00000000005 rounds to 0 and also
        // yields "0".
        c = b1 == 0 ? "0" : a1 / b1 + "";

        return c;
    }

    // ABS
    public static String abs(String a) {
        // Returns null for null or empty input; "-2,5" gives "2.5".
        String c = null;
        if (a == null || "".equals(a)) {
            return null;
        }

        double a1 = Double.parseDouble(a.replace(',', '.'));
        a1 = setPrecision(a1, PRECISION);
        c = Math.abs(a1) + "";
        return c;
    }

    /**
     * Returns the rounded value as double text, so trailing zeros vanish: ("2,5", 2) gives "2.5".
     * ("1,005", 2) gives "1.0", because the nearest double to 1.005 lies just below it.
     */
    public static String setScale(String value, int scale) {
        String result = null;
        if (value == null || "".equals(value)) {
            return result;
        }

        double a1 = Double.parseDouble(value.replace(',', '.'));
        a1 = setPrecision(a1, scale);

        result = a1 + "";

        return result;
    }

    // ES MAYOR
    public static boolean esMayor(String a, String b) {
        // b is checked first, so an empty b returns true even when a is also empty. The comparison
        // uses the raw parsed values without rounding.
        boolean result = false;
        if (b == null || "".equals(b)) {
            return true;
        }

        if (a == null || "".equals(a)) {
            return false;
        }
        b = b.replace(',', '.');
        a = a.replace(',', '.');
        double a1 = Double.parseDouble(a);
        double b1 = Double.parseDouble(b);

        if (a1 > b1) {
            result = true;
        }
        return result;
    }

    // ES MAYOR O IGUAL
    public static boolean esMayorIgual(String a, String b) {
        // Same empty-input rules as esMayor; equal values return true.
        boolean result = false;
        if (b == null || "".equals(b)) {
            return true;
        }

        if (a == null || "".equals(a)) {
            return false;
        }
        b = b.replace(',', '.');
        a = a.replace(',', '.');
        double a1 = Double.parseDouble(a);
        double b1 = Double.parseDouble(b);
        if (a1 >= b1) {
            result = true;
        }
        return result;
    }

    /**
     * Detalle de return de valores
     * <ul>
     * <li>0 si a == b,</li>
     * <li>1 si a es mayor a b,</li>
     * <li>-1 si a es menor a b</li>
     * </ul>
     *
     * @param a sin formato monetario, puede ser decimal o entero
     * @param b sin formato monetario, puede ser decimal o entero
     */
    public static int compareFloat(String a, String b) {
        // Empty operands become "0". Parsing as float keeps only about seven significant digits,
        // so "16777216" and "16777217" compare equal. "NaN" on either side fails both tests and
        // returns FLOAT_MINOR.
        if (a == null || "".equals(a)) {
            a = "0";
        }

        if (b == null || "".equals(b)) {
            b = "0";
        }

        a = a.replace(',', '.');
        b = b.replace(',', '.');
        float a1 = Float.parseFloat(a);
        float b1 = Float.parseFloat(b);

        if (a1 == b1) {
            return FLOAT_EQUALS;
        } else if (a1 > b1) {
            return FLOAT_MAJOR;
        } else {
            return FLOAT_MINOR;
        }
    }

    // calcular porcentaje
    public static String porcentaje(String a, String b) {
        // a / b * 100; for example, ("1", "4") gives "0.25", then "25.0". An empty or zero b gives "0.0".
        String c = null;
        // a / b
        c = dividir(a, b);
        // c * 100
        c = multiplicar(c, "100");

        return c;
    }

    /**
     * new BigDecimal(double) takes the exact binary value, not the decimal text, before rounding
     * to the given scale.
     */
    private static double setPrecision(double value, int precision) {
        return new BigDecimal(value).setScale(precision,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
