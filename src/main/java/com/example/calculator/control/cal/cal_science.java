/*
 * Runs a scientific calculator screen. Every key on the inflated layout goes to one shared click
 * listener, which edits the display text and records the pressed keys. On "=", the listener
 * rewrites the display into one-letter opcodes and hands it to the inner evaluator. The evaluator
 * parses numbers and operators in one left-to-right pass, using a number stack and an operator
 * stack ranked by priority level, and writes the rounded result into the same TextView. State
 * between clicks lives in fields: vbegin decides whether the next key replaces or extends the
 * display, equals_flag marks a shown result, drg_flag picks degrees or radians, and Tipcommand
 * with tip_i holds the key history.
 */
package com.example.calculator.control.cal;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.calculator.R;
import com.example.calculator.launcher.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;

public class cal_science extends Fragment {
    /**
     * When true, the next printed key replaces the display instead of being appended. It is set by
     * C, by each reset to "0" and when "=" starts an evaluation.
     */
    public boolean vbegin = true;
    /**
     * Angle mode for sin, cos and tan in process. True divides the operand by 180 and multiplies
     * by π (degrees); false uses it as radians. The key whose text is DRG flips it.
     */
    public boolean drg_flag = true;
    private Button jia, jian, cheng, chu, quyu, dian, dengyu, shan, ac, ling, yi,
            er, san, si, wu, liu, qi, ba, jiu;
    private Button zuokuo, youkuo, hanshu, hudu, pai, xygen, zhengfu, lnhan, lghan;
    private Button jiecheng, sinhan, coshan, loghan, tanhan, ehan, xyci;
    /**
     * The single display: it holds the typed expression, is read back on every click and receives
     * the result written by process.
     */
    private TextView jieguo;

    /**
     * History of pressed keys, one entry per key, so "sin" is a single entry; tip_i counts the
     * used entries. Bksp drops one entry, C and "=" set tip_i to 0, and continuing from a result
     * copies the result's characters in one by one.
     */
    String[] Tipcommand = new String[500];
    int tip_i = 0;

    /**
     * Buttons are wired only here, because getView() is null until onCreateView has returned the
     * inflated layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Inflates without attaching (false), since the fragment manager adds the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cal_science, container,false);
    }

    /**
     * Non-static so that process can read the outer pi, e and drg_flag and write to jieguo. Its
     * only field is the constant MAXLEN, and each evaluation creates a new instance.
     */
    public class calc {
        // 阶乘
        public double N(double s) {
            double ss = 1;
            // Multiplies 1..s while i <= s, so a fraction is floored: N(4.5) = 1×2×3×4 = 24, and
            // any s below 1 gives 1. process rejects operands above 170 before calling, since 171!
            // exceeds the double range.
            for (int i = 1; i <= s; i++) ss *= i;
            return ss;
        }

        /**
         * Capacity of each of the three stacks in process: priority levels, operators and numbers.
         */
        final int MAXLEN = 500;

        // 最多保留九位小数
        public double FP(double s) {
            // Locale.ROOT keeps '.' as the decimal separator so Double.parseDouble can read the
            // text back; with a decimal-comma locale the parse would fail. DecimalFormat rounds
            // half-even by default, so 0.30000000000000004 (from 0.1+0.2) comes back as 0.3.
            DecimalFormat decimalFormat = new DecimalFormat("0.#########", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(decimalFormat.format(s));
        }

        /**
         * Operand of the e opcode times Euler's number: "2e" evaluates to 2×e ≈ 5.4366.
         */
        public double es(double s) {
            return s * e;
        }

        /**
         * Same for Π: "3Π" evaluates to 3π.
         */
        private double pai(double pa) {
            return pa * pi;
        }

        /**
         * Scales by one hundredth: 50 becomes 0.5.
         */
        private double percent(double s) {
            return (s * 0.01);
        }

        /**
         * Evaluates an expression already rewritten to opcodes, such as "5-1×3" for the typed
         * "5-3". number/topNum is the number stack; op with its levels in tl, height ttop, is the
         * operator stack. An operator is pushed once every entry above it with an equal or higher
         * level has been applied, and what remains is applied at the end, leaving the result in
         * number[0]. A domain error returns without writing, so the display keeps the expression.
         */
        public void process(String str) {
            int ttop = 0, topNum = 0, bracketLevel = 0;
            // -1 while a sign minus waits for its number; it multiplies the next number read and
            // then goes back to 1.
            int negative = 1;
            int[] tl = new int[MAXLEN];
            double[] number = new double[MAXLEN];
            char[] op = new char[MAXLEN];
            // Delimiters are every opcode and bracket, so the tokens are exactly the digit runs in
            // order: "12+3.5" yields "12" then "3.5". Each run the loop meets takes the next
            // token, which keeps the two in step.
            StringTokenizer strline = new StringTokenizer(str, "+-×÷()sctgl!√^%eΠz");
            for (int i = 0; i < str.length(); i++) {
                char temps = str.charAt(i);
                // A minus at the start or right after '(' is a sign, not subtraction. After the
                // "-" → "-1×" rewrite, "-5" arrives as "-1×5": the 1 is read as -1 and then
                // multiplied by 5.
                if (i == 0) {
                    if (temps == '-') negative = -1;
                } else if (str.charAt(i - 1) == '(' && temps == '-') negative = -1;
                // A root with no number before it, as in √9 or 2×√9, is a square root of what
                // follows; it gets its own opcode r.
                if (temps == '√' && (i == 0 || "+-×÷(^√sctglz".indexOf(str.charAt(i - 1)) != -1)) temps = 'r';
                if ((temps <= '9' && temps >= '0') || temps == '.' || temps == 'E') {
                    // Takes this run's token; the while loop below only moves i past the same
                    // characters.
                    String strnum = strline.nextToken();
                    char c = temps;
                    while (i < str.length() && ((c <= '9' && c >= '0') || c == '.' || c == 'E')) {
                        c = str.charAt(i);
                        i++;
                    }
                    // The scan stops one past the first non-number character. Stepping back two,
                    // or one when the string ends in the number, lets the for loop's i++ land on
                    // the character right after the number.
                    if ((c <= '9' && c >= '0') || c == '.' || c == 'E') {
                        i--;
                    } else i -= 2;
                    // A lone "." token counts as the number 0.
                    if (strnum.compareTo(".") == 0) {
                        number[topNum] = 0;
                        topNum++;
                    } else {
                        // The pending sign applies to this number only, then resets.
                        number[topNum] = Double.parseDouble(strnum) * negative;
                        topNum++;
                        negative = 1;
                    }
                }
                // 每层括号使优先级加4
                if (temps == '(') bracketLevel += 4;
                if (temps == ')') bracketLevel -= 4;
                // '-' is an operator only when it was not just taken as a sign, that is, while
                // negative is still 1.
                if ((temps == '+') || (temps == '-' && negative == 1) || temps == '×' ||
                        temps == '÷' || temps == 's' || temps == 'c' || temps == 't' || temps == 'g'
                        || temps == 'l' || temps == '!' || temps == '√' || temps == '^' ||
                        temps == 'e' || temps == '%' || temps == 'Π' || temps == 'z' || temps == 'r') {
                    // Levels before the bracket offset: 1 for + and -; 2 for ×, ÷, e, % and Π; 3
                    // for the functions and !; 4 for ^, the binary √ and the prefix root r.
                    int level;
                    switch (temps) {
                        case '+':
                        case '-':
                            level = bracketLevel + 1;
                            break;
                        case '×':
                        case '÷':
                        case 'e':
                        case '%':
                        case 'Π':
                            level = bracketLevel + 2;
                            break;
                        case 's':
                        case 'c':
                        case 't':
                        case 'l':
                        case 'g':
                        case 'z':
                        case '!':
                            level = bracketLevel + 3;
                            break;
                        default:
                            level = bracketLevel + 4;
                            break;
                    }

                    // Push when the stack is empty or the top ranks lower; otherwise apply each
                    // top entry of equal or higher level first. Trace "2×3+4": × goes in at level
                    // 2, then + (level 1) applies 2×3 = 6 and is pushed, and the final loop gives
                    // 10. Equal levels apply the older entry first, so "8-2-1" is (8-2)-1 = 5 and
                    // "2^3^2" is (2^3)^2 = 64.
                    if (ttop == 0 || tl[ttop - 1] < level) {
                        tl[ttop] = level;
                        op[ttop] = temps;
                        ttop++;
                    } else {
                        while (ttop > 0 && tl[ttop - 1] >= level) {
                            switch (op[ttop - 1]) {
                                case '+':
                                    // Binary cases store the outcome over the left operand; the
                                    // topNum-- after the switch then drops the right operand.
                                    number[topNum - 2] += number[topNum - 1];
                                    break;
                                case '-':
                                    number[topNum - 2] -= number[topNum - 1];
                                    break;
                                case '×':
                                    number[topNum - 2] *= number[topNum - 1];
                                    break;
                                case '÷':
                                    // Division by zero ends the evaluation without writing, so the
                                    // expression stays on the display.
                                    if (number[topNum - 1] == 0) return;
                                    number[topNum - 2] /= number[topNum - 1];
                                    break;
                                case '^':
                                    number[topNum - 2] = Math.pow(number[topNum - 2], (number[topNum - 1]));
                                    break;
                                // With a number on each side, a√b is the b-th root of a, computed
                                // as a^(1/b): "8√3" gives 2. A zero degree, or an even degree
                                // under a negative base, ends the evaluation without a result.
                                case '√':
                                    if (topNum > 1) {
                                        if ((number[topNum - 1] != 0) && !((number[topNum - 2] < 0) && (number[topNum - 1] % 2 == 0))) {
                                            Log.e("kg", "number[topNum - 2]" + number[topNum - 2]);
                                            Log.e("kg", "number[topNum - 1]" + number[topNum - 1]);
                                            Log.e("kg", "number大小" + topNum);
                                            number[topNum - 2] = Math.pow(number[topNum - 2], 1 / number[topNum - 1]);
                                        } else return;
                                    } else if (topNum == 1) {
                                        // With one number on the stack, √ takes its square root.
                                        number[topNum - 1] = Math.sqrt(number[topNum - 1]);
                                    }
                                    break;
                                case '%':
                                    number[topNum - 1] = percent(number[topNum - 1]);
                                    break;
                                case '!':
                                    // 171! is beyond the largest double, so larger operands end
                                    // the evaluation, as do negative ones; otherwise N floors a
                                    // fraction, as in 4.5! → 24.
                                    if (number[topNum - 1] > 170) return;
                                    else if (number[topNum - 1] < 0) return;
                                    else number[topNum - 1] = N(number[topNum - 1]);
                                    // Unary cases change the top number in place and bump topNum,
                                    // which cancels the topNum-- below so the stack height stays
                                    // the same.
                                    topNum++;
                                    break;
                                case 'e':
                                    number[topNum - 1] = es(number[topNum - 1]);
                                    topNum++;
                                    break;
                                case 'Π':
                                    number[topNum - 1] = pai(number[topNum - 1]);
                                    topNum++;
                                    break;
                                case 'r':
                                    // r is the prefix root set by the remap above: √9 gives 3, so
                                    // 2×√9 gives 6.
                                    number[topNum - 1] = Math.sqrt(number[topNum - 1]);
                                    topNum++;
                                    break;
                                case 's':
                                    // In degrees, sin30 becomes sin(30/180·π) = 0.5; in radians
                                    // the operand is used as is.
                                    if (drg_flag) {
                                        number[topNum - 1] = Math.sin(number[topNum - 1] / 180 * pi);
                                        topNum++;
                                    } else {
                                        number[topNum - 1] = Math.sin(number[topNum - 1]);
                                        topNum++;
                                    }
                                    break;
                                case 'c':
                                    if (drg_flag) {
                                        number[topNum - 1] = Math.cos(number[topNum - 1] / 180 * pi);
                                        topNum++;
                                    } else {
                                        number[topNum - 1] = Math.cos(number[topNum - 1]);
                                        topNum++;
                                    }
                                    break;
                                case 't':
                                    if (drg_flag) {
                                        // Tangent is undefined at odd multiples of 90°: 90/90 = 1
                                        // and 270/90 = 3 leave 1 mod 2 and end the evaluation,
                                        // while 180/90 = 2 goes on to tan(π).
                                        if ((Math.abs(number[topNum - 1]) / 90) % 2 == 1) return;
                                        number[topNum - 1] = Math.tan(number[topNum - 1] / 180 * pi);
                                        topNum++;
                                    } else {
                                        // Radian form of the same test; it matches only when the
                                        // operand is an exact odd multiple of π/2 as a double.
                                        if ((Math.abs(number[topNum - 1]) / (pi / 2)) % 2 == 1) return;
                                        number[topNum - 1] = Math.tan(number[topNum - 1]);
                                        topNum++;
                                    }
                                    break;
                                case 'l':
                                    // The natural log needs a positive operand; zero or below ends
                                    // the evaluation.
                                    if (number[topNum - 1] <= 0) return;
                                    number[topNum - 1] = Math.log(number[topNum - 1]);
                                    topNum++;
                                    break;
                                case 'g':
                                    if (number[topNum - 1] <= 0) return;
                                    // 'g', from the log key, is the base-2 logarithm: log8 gives
                                    // 3.
                                    number[topNum - 1] = (Math.log(number[topNum - 1]) / Math.log(2));
                                    topNum++;
                                    break;
                                case 'z':
                                    if (number[topNum - 1] <= 0) return;
                                    // 'z', from the lg key, is the base-10 logarithm: lg1000 gives
                                    // 3.
                                    number[topNum - 1] = (Math.log10(number[topNum - 1]));
                                    topNum++;
                                    break;

                            }
                            // Pops the operator just applied.
                            topNum--;
                            ttop--;
                        }
                        // The new operator goes on the stack only after the higher-or-equal
                        // entries are applied, which keeps tl strictly rising from bottom to top.
                        tl[ttop] = level;
                        op[ttop] = temps;
                        ttop++;
                    }
                }
            }
            // End of input: what is left is applied from the top down, with the same cases as
            // above. Trace "(2+3)×4": '+' sits at level 5, ')' drops bracketLevel to 0, × at level
            // 2 first applies 2+3 = 5, and this loop then applies 5×4 = 20.
            while (ttop > 0) {
                switch (op[ttop - 1]) {
                    case '+':
                        number[topNum - 2] += number[topNum - 1];
                        break;
                    case '-':
                        number[topNum - 2] -= number[topNum - 1];
                        break;
                    case '×':
                        number[topNum - 2] *= number[topNum - 1];
                        break;
                    case '÷':
                        if (number[topNum - 1] == 0) return;
                        else number[topNum - 2] /= number[topNum - 1];
                        break;
                    case '^':
                        number[topNum - 2] = Math.pow(number[topNum - 2], (number[topNum - 1]));
                        break;
                    case '√':
                        if (topNum > 1) {
                            if ((number[topNum - 1] != 0) && !((number[topNum - 2] < 0) && (number[topNum - 1] % 2 == 0))) {
                                Log.e("kg", "number[topNum - 2]" + number[topNum - 2]);
                                Log.e("kg", "number[topNum - 1]" + number[topNum - 1]);
                                Log.e("kg", "number大小" + topNum);
                                number[topNum - 2] = Math.pow(number[topNum - 2], 1 / number[topNum - 1]);
                            } else return;
                        } else if (topNum == 1) {
                            number[topNum - 1] = Math.sqrt(number[topNum - 1]);
                        }
                        break;
                    case '%':
                        number[topNum - 1] = percent(number[topNum - 1]);
                        break;
                    case '!':
                        if (number[topNum - 1] > 170) return;
                        else if (number[topNum - 1] < 0) return;
                        else number[topNum - 1] = N(number[topNum - 1]);
                        topNum++;
                        break;
                    case 'e':
                        number[topNum - 1] = es(number[topNum - 1]);
                        topNum++;
                        break;
                    case 'Π':
                        number[topNum - 1] = pai(number[topNum - 1]);
                        topNum++;
                        break;
                    case 'r':
                        number[topNum - 1] = Math.sqrt(number[topNum - 1]);
                        topNum++;
                        break;
                    case 's':
                        if (drg_flag) {
                            number[topNum - 1] = Math.sin(number[topNum - 1] / 180 * pi);
                        } else {
                            number[topNum - 1] = Math.sin(number[topNum - 1]);
                        }
                        topNum++;
                        break;
                    case 'c':
                        if (drg_flag) {
                            number[topNum - 1] = Math.cos(number[topNum - 1] / 180 * pi);
                        } else {
                            number[topNum - 1] = Math.cos(number[topNum - 1]);
                        }
                        topNum++;
                        break;
                    case 't':
                        if (drg_flag) {
                            if ((Math.abs(number[topNum - 1]) / 90) % 2 == 1) return;
                            number[topNum - 1] = Math.tan(number[topNum - 1] / 180 * pi);
                        } else {
                            if ((Math.abs(number[topNum - 1]) / (pi / 2)) % 2 == 1) return;
                            number[topNum - 1] = Math.tan(number[topNum - 1]);
                        }
                        topNum++;
                        break;
                    case 'l':
                        if (number[topNum - 1] <= 0) return;
                        number[topNum - 1] = Math.log(number[topNum - 1]);
                        topNum++;
                        break;
                    case 'g':
                        if (number[topNum - 1] <= 0) return;
                        number[topNum - 1] = (Math.log(number[topNum - 1]) / Math.log(2));
                        topNum++;
                        break;
                    case 'z':
                        if (number[topNum - 1] <= 0) return;
                        number[topNum - 1] = (Math.log10(number[topNum - 1]));
                        topNum++;
                }
                topNum--;
                ttop--;
            }
            // Results above 7.3e306 are not written, leaving the expression on the display. 170!,
            // the largest factorial allowed, is about 7.26e306 and still passes.
            if (!(number[0] > 7.3e306)) {
                // Plain digits, never E notation, so the result can be carried on with a key.
                jieguo.setText(BigDecimal.valueOf(FP(number[0])).toPlainString());
            } else
                return;
        }
    }

    /**
     * True when two operator characters, or two '.', sit side by side, as in "5+×3" or "2..5". It
     * runs on the expanded form, so "5×-3", which becomes "5×-1×3", is caught too. A function
     * after an operator, as in "2+sin30", and an operator after n!, as in "5!-1", are allowed.
     */
    public boolean op(String str) {
        boolean flag = false;
        // Stops one short of the end because each step also reads the next character; a string of
        // length 0 or 1 gives false.
        for (int i = 0; i < str.length() - 1; i++) {
            // '(', ')', '^', 'e', 'Π' and digits are not in this set, so pairs involving them are
            // left to the other checks on "=".
            if (str.charAt(i) == 's' || str.charAt(i) == 'c' || str.charAt(i) == 't' ||
                    str.charAt(i) == 'l' || str.charAt(i) == '%' || str.charAt(i) == '-'
                    || str.charAt(i) == '+' || str.charAt(i) == 'z' || str.charAt(i) == '÷'
                    || str.charAt(i) == '×' || str.charAt(i) == 'g' || str.charAt(i) == '!'
                    || str.charAt(i) == '√' || str.charAt(i) == '.') {
                if (str.charAt(i + 1) == 's' || str.charAt(i + 1) == 'c' || str.charAt(i + 1) == 't' ||
                        str.charAt(i + 1) == 'l' || str.charAt(i + 1) == '%' || str.charAt(i + 1) == '-'
                        || str.charAt(i + 1) == '+' || str.charAt(i + 1) == 'z' || str.charAt(i + 1) == '÷'
                        || str.charAt(i + 1) == '×' || str.charAt(i + 1) == 'g' || str.charAt(i + 1) == '!'
                        || str.charAt(i + 1) == '√' || str.charAt(i + 1) == '.')
                    // A function may open the term after +, -, × or ÷, and n! may close one.
                    if (!("+-×÷".indexOf(str.charAt(i)) != -1 && "sctlgz√".indexOf(str.charAt(i + 1)) != -1)
                            && !(str.charAt(i) == '!' && "+-×÷".indexOf(str.charAt(i + 1)) != -1)) flag = true;
            }
        }
        return flag;
    }

    /**
     * True when e or Π directly follows e or Π, as in "2eΠ" or "ee"; "=" refuses such input with a
     * toast.
     */
    public boolean epai(String str) {
        boolean flag = false;
        for (int i = 0; i < str.length() - 1; i++) {
            if (str.charAt(i) == 'Π' || str.charAt(i) == 'e') {
                if (str.charAt(i + 1) == 'Π' || str.charAt(i + 1) == 'e') flag = true;
            }
        }
        return flag;

    }

    /**
     * False from the moment "=" starts an evaluation until the next listed key. While it is false,
     * q, % and the editing Bksp branch are skipped; C sets it back to true.
     */
    public boolean equals_flag = true;

    /**
     * One listener for every key: the button's own text names the key, and the display text is
     * read before any change is made.
     */
    private View.OnClickListener calListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String to_add = ((Button) v).getText().toString();
            String str = jieguo.getText().toString();

            // Right after a result, an operator key (+, -, ×, ÷, √, ^, e, Π or ')') continues from
            // the result: 5 then + shows "5+". A digit, '(' or function leaves vbegin true from
            // "=" and so replaces the result.
            if (!equals_flag) {
                // indexOf on a string also finds multi-letter key texts: "sin", "log" and "n!" are
                // substrings of this list, while "C", "=", "DRG", "Bksp", "q" and "%" are not.
                if ("0123456789.()lgesincostanlnlogn!Π+-×÷√^".indexOf(to_add) != -1) {
                    if (right(str)) {
                        if ("+-×÷√^eΠ%)".indexOf(to_add) != -1) {
                            // The result's characters enter the history one by one, so TipChecker
                            // sees them as typed keys.
                            for (int i = 0; i < str.length(); i++) {
                                Tipcommand[tip_i] = String.valueOf(str.charAt(i));
                                tip_i++;
                            }
                            vbegin = false;
                        }
                    } else {
                        // A display with characters off the keypad cannot be edited further, so
                        // it restarts from "0".
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i = 0;
                        tip_lock = true;
                    }
                    // Any listed key ends the result state, whichever way the display was handled
                    // above.
                    equals_flag = true;
                }
            }

            // The last history entry is compared with the new key; "#" marks an empty history.
            if (tip_i > 0) {
                TipChecker(Tipcommand[tip_i - 1], to_add);
            } else if (tip_i == 0) {
                TipChecker("#", to_add);
            }

            // Only digit, bracket, function and operator keys are recorded and printed; the same
            // list is tested twice, first to record the key and then to print it.
            if ("0123456789.()esincostanlnlogn!Πlg+-×÷√^".indexOf(to_add) != -1 && (tip_lock)) {
                Tipcommand[tip_i] = to_add;
                tip_i++;
            }

            if ("0123456789.()esincostanlnlogn!Πlg+-×÷√^".indexOf(to_add) != -1 && (tip_lock)) {
                print(to_add);
            } else if (to_add.compareTo("DRG") == 0 && (tip_lock)) {
                // The toasts read "switched to radians" and "switched to degrees".
                if (drg_flag) {
                    drg_flag = false;
                    ToastUtils.getInstance(getContext()).showLongToast("切换到弧度制");
                } else {
                    drg_flag = true;
                    ToastUtils.getInstance(getContext()).showLongToast("切换到角度制");
                }
            } else if ((to_add.compareTo("q") == 0) && equals_flag) {
                // The q key negates the last operand by wrapping it as (-x). It scans back from
                // the end for the last isop character and wraps what follows: "3+12" → "3+(-12)",
                // and "sin30" → "sin(-30)" because 'n' counts. With no such character the whole
                // text is wrapped: "5" → "(-5)".
                int count = 0;
                for (int w = 0; w < str.length(); w++) {
                    if (isop(str.charAt(w))) count++;
                }
                for (int i = str.length(); i > -1; i--) {
                    Log.e("cal", "  count  " + count);
                    if (count == 0) {
                        jieguo.setText("(-" + str + ")");
                    } else {
                        char t = str.charAt(i - 1);
                        if (isop(t)) {
                            Log.e("cal", "  str.substring(i)  " + str.substring(i));
                            jieguo.setText(str.substring(0, i) + "(-" + str.substring(i) + ")");
                            // i = -1 ends the loop after the first match from the right.
                            i = -1;
                        }
                    }
                }
            } else if ((to_add.compareTo("%") == 0) && equals_flag) {
                // Divides the last operand by 100 in place: "50" → "0.5", "200+50" → "200+0.5". A
                // text ending in an operator leaves an empty operand; parseDouble then throws, and
                // the catch shows the wrong-input toast and empties the display.
                Log.e("cal", "str为    " + str);
                Log.e("cal", "i为  " + str.length());
                int count = 0;
                for (int w = 0; w < str.length(); w++) {
                    if (isop(str.charAt(w))) count++;
                }
                try {
                    for (int i = str.length(); i > -1; i--) {
                        if (count == 0) {
                            double t = Double.parseDouble(str) * 0.01;
                            jieguo.setText(String.valueOf(t));
                        } else {
                            char t = str.charAt(i - 1);
                            if (isop(t)) {
                                double temp1 = Double.parseDouble(str.substring(i)) * 0.01;
                                jieguo.setText(str.substring(0, i) + String.valueOf(temp1));
                                i = -1;
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(getContext()).showLongToast("错误的输入,请重新输入");
                    jieguo.setText("");
                }
            } else if (to_add.compareTo("Bksp") == 0 && equals_flag) {
                // trailingFunctionLength tells how many characters the last key put on the display,
                // so a function name is erased whole.
                if (trailingFunctionLength(str) == 3) {
                    // A three-letter ending goes at once: "2+sin" → "2+". Text that is only the
                    // name becomes "0".
                    if (str.length() > 3) {
                        jieguo.setText(str.substring(0, str.length() - 3));
                    } else if (str.length() == 3) {
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i = 0;
                    }
                } else if (trailingFunctionLength(str) == 2) {
                    if (str.length() > 2) {
                        jieguo.setText(str.substring(0, str.length() - 2));
                    } else if (str.length() == 2) {
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i = 0;
                    }
                } else if (trailingFunctionLength(str) == 1) {
                    // Text with characters off the keypad is reset rather than cut.
                    if (right(str)) {
                        if (str.length() > 1) {
                            jieguo.setText(str.substring(0, str.length() - 1));
                        } else if (str.length() == 1) {
                            jieguo.setText("0");
                            vbegin = true;
                            tip_i = 0;
                        }
                    } else {
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i = 0;
                    }
                }
                // Deleting down to a lone "-" leaves nothing to compute, so the display goes back
                // to "0".
                if (jieguo.getText().toString().compareTo("-") == 0 || !equals_flag) {
                    jieguo.setText("0");
                    vbegin = true;
                    tip_i = 0;
                }
                tip_lock = true;
                // One key is one history entry, so a single decrement matches removing "sin" or
                // one digit. After a reset tip_i is already 0 and stays there.
                if (tip_i > 0) tip_i--;
            } else if (to_add.compareTo("Bksp") == 0 && !equals_flag) {
                // Bksp while a result is shown clears the result instead of editing it.
                jieguo.setText("0");
                vbegin = true;
                tip_i = 0;
                tip_lock = true;
            } else if (to_add.compareTo("C") == 0) {
                // Unlike Bksp, C also restores equals_flag.
                jieguo.setText("0");
                vbegin = true;
                tip_i = 0;
                tip_lock = true;
                equals_flag = true;
            } else if (to_add.compareTo("=") == 0) {
                // "=" runs only on text made of keypad characters and not on a shown result.
                // tip_lock is true here, since every click ends by setting it.
                if (tip_lock && right(str) && equals_flag) {
                    tip_i = 0;
                    tip_lock = false;
                    equals_flag = false;
                    // str_old keeps the text as typed; str_new gets the rewritten form passed to
                    // process.
                    str_old = str;
                    // Collapse each function name to the single letter process() knows: sin→s,
                    // cos→c, tan→t, log→g, lg→z, ln→l, n!→!. lg goes before ln, so "lnlog" does
                    // not turn into lg.
                    String str_short = str.replaceAll("sin", "s").replaceAll("cos", "c").replaceAll("tan", "t").replaceAll
                            ("log", "g").replaceAll("lg", "z").replaceAll("ln", "l").replaceAll("n!", "!");
                    // Set before evaluating, so a digit typed after the result replaces it.
                    vbegin = true;
                    // Every minus becomes "-1×", so a sign and subtraction parse alike: "5-3" is 5
                    // - 1×3 = 2, and "-5" starts with the sign that process reads as -1.
                    str_new = str_short.replaceAll("-", "-1×");
                    int i = 0, s = 0;
                    // Only the totals of '(' and ')' are compared, not their order.
                    for (int t = 0; t < str_new.length(); t++) {
                        if (str_new.charAt(t) == '(') i++;
                        if (str_new.charAt(t) == ')') s++;
                    }
                    try {
                        // The toast texts below say, in order: consecutive operators, consecutive
                        // e and Π, first character cannot be an operator, illegal operation,
                        // brackets incomplete, wrong input.
                        if (s == i) {
                            // A lone function letter, such as the sin key pressed alone, has no
                            // operand and is refused.
                            if (!(str_new.equals("s") || str_new.equals("c") || str_new.equals("t") || str_new.equals("g") ||
                                    str_new.equals("l") || str_new.equals("!") || str_new.equals("z"))) {
                                // A leading '-' is a sign, so a negative result can be carried on.
                                if (!(str_new.charAt(0) == '+' || str_new.charAt(0) == '×' ||
                                        str_new.charAt(0) == '÷' || str_new.charAt(0) == '^')) {
                                    if (op(str_new)) {
                                        ToastUtils.getInstance(getContext()).showLongToast("连续的运算符,请重新输入");
                                        jieguo.setText("");
                                    } else if (str_new.charAt(0) == '√' && str_new.charAt(1) == '√') {
                                        ToastUtils.getInstance(getContext()).showLongToast("连续的运算符,请重新输入");
                                        jieguo.setText("");
                                    } else {
                                        if (epai(str_new)) {
                                            ToastUtils.getInstance(getContext()).showLongToast("连续的e和Π,请重新输入");
                                            jieguo.setText("");
                                        } else {
                                            try {
                                                // Any runtime exception in process is caught here
                                                // and shown as wrong input, for example a lone "e"
                                                // reading below an empty number stack.
                                                new calc().process(str_new);
                                            } catch (Exception ee) {
                                                ToastUtils.getInstance(getContext()).showLongToast("错误的输入,请重新输入");
                                                jieguo.setText("");
                                                Log.e("error", "出现错误");
                                            }
                                        }
                                    }
                                } else {
                                    Log.e("cal", "buge" + str_new);
                                    ToastUtils.getInstance(getContext()).showLongToast("首位不能为运算符,请重新输入");
                                    jieguo.setText("");
                                }
                            } else {
                                ToastUtils.getInstance(getContext()).showLongToast("不合法的运算,请重新输入");
                                jieguo.setText("");
                            }
                        } else {
                            ToastUtils.getInstance(getContext()).showLongToast("括号不完整,请重新输入");
                            jieguo.setText("");
                        }
                    } catch (Exception e) {
                        ToastUtils.getInstance(getContext()).showLongToast("错误的输入,请重新输入");
                        jieguo.setText("");
                    }
                }
            }

            // Every click ends with tip_lock true, so the false set by "=" lasts only for that
            // click.
            tip_lock = true;
        }
    };

    /**
     * Characters that end an operand when q or % scans back from the right. It includes the
     * letters n, s, g, c and t, so function names such as sin, cos, log and lg count, while l, '('
     * and ')' do not.
     */
    private boolean isop(char ch) {
        boolean flag;
        if (ch == '+' || ch == '-' || ch == '×' || ch == '÷' || ch == '%' || ch == '!'
                || ch == 'n' || ch == 's' || ch == 'g' || ch == 'e' || ch == '^' || ch == 'Π'
                || ch == '√' || ch == 'c' || ch == 't' || ch == '√'
        ) {
            flag = true;
        } else flag = false;
        Log.e("cal", "isop" + flag + "---" + ch);
        return flag;
    }

    /**
     * π, read by calc for Π and for the degree conversions.
     */
    public double pi = Math.atan(1) * 4;
    /**
     * Read by calc.es for the e opcode.
     */
    public double e = Math.E;

    /**
     * Gates recording and printing of keys; "=" sets it false and each click ends by setting it
     * true.
     */
    public boolean tip_lock = true;

    public String str_old;
    public String str_new;

    /**
     * Sorts the previous key pastOne and the new key presentOne into kinds and sets tip to a code
     * for the pairs the table below marks. With "#" as pastOne, an empty history, a first key of
     * ÷, ×, +, ), √, ^ or % gives -1.
     */
    private void TipChecker(String pastOne, String presentOne) {
        int tip = 0, i = 0;
        if (pastOne.compareTo("#") == 0 && (presentOne.compareTo("÷") == 0 ||
                presentOne.compareTo("×") == 0 || presentOne.compareTo("+") == 0 || presentOne.compareTo(")") == 0 || presentOne.compareTo("√") ==
                0 || presentOne.compareTo("^") == 0 || presentOne.compareTo("%") == 0))
            tip = -1;
        else if (pastOne.compareTo("#") != 0) {
            // Kinds: 1 '(', 2 ')', 3 '.', 4 digit, 5 one of +-×÷%eΠ, 6 √ or ^, 7 a function or n!;
            // 0 for anything else.
            int pastType = 0, presentType = 0;
            switch (pastOne) {
                case "(":
                    pastType = 1;
                    break;
                case ")":
                    pastType = 2;
                    break;
                case ".":
                    pastType = 3;
                    break;
            }
            // indexOf finds substrings, so multi-letter keys such as "sin" or "ln" land in kind 7.
            if ("0123456789".indexOf(pastOne) != -1) pastType = 4;
            else if ("+-×÷%eΠ".indexOf(pastOne) != -1) pastType = 5;
            else if ("√^".indexOf(pastOne) != -1) pastType = 6;
            else if ("zsincostanloglnn!".indexOf(pastOne) != -1) pastType = 7;

            switch (presentOne) {
                case "(":
                    presentType = 1;
                    break;
                case ")":
                    presentType = 2;
                    break;
                case ".":
                    presentType = 3;
                    break;
            }
            if ("0123456789".indexOf(presentOne) != -1) presentType = 4;
            else if ("+-×÷%eΠ".indexOf(presentOne) != -1) presentType = 5;
            else if ("√^".indexOf(presentOne) != -1) presentType = 6;
            else if ("sincostanloglnn!z".indexOf(presentOne) != -1) presentType = 7;

            // After '(': a ')', an operator other than '-', or √/^ gives tip 1. After ')': a '.',
            // digit, function or '(' gives 2. After '.': a '(' or function gives 3, a second '.'
            // gives 8. After a digit: a '(' or function gives 4. After kind 5: ')', kind 5 or kind
            // 6 gives 5. After kinds 6 and 7: ')', kind 5, 6 or 7 gives 6 or 7 respectively.
            switch (pastType) {
                case 1:
                    if (presentType == 2 || (presentType == 5 && presentOne.compareTo("-") != 0) || presentType == 6)
                        tip = 1;
                    break;
                case 2:
                    if (presentType == 3 || presentType == 4 || presentType == 7 || presentType == 1) tip = 2;
                    break;
                case 3:
                    if (presentType == 1 || presentType == 7) tip = 3;
                    if (presentType == 3) tip = 8;
                    break;
                case 4:
                    if (presentType == 1 || presentType == 7) tip = 4;
                    break;
                case 5:
                    if (presentType == 2 || presentType == 5 || presentType == 6) tip = 5;
                    break;
                case 6:
                    if (presentType == 2 || presentType == 5 || presentType == 6 || presentType == 7) tip = 6;
                    break;
                case 7:
                    if (presentType == 2 || presentType == 5 || presentType == 6 || presentType == 7) tip = 7;
                    break;
            }
        }
        // A '.' gets tip 8 when the history since the last operator, function or bracket already
        // holds one: after 1, ., 2, a second '.' finds temp = 1.
        if ((tip == 0) && (presentOne.compareTo(".") == 0)) {
            int temp = 0;
            for (int t = 0; t < tip_i; t++) {
                if (Tipcommand[t].compareTo(".") == 0) temp++;
                if (Tipcommand[t].compareTo("sin") == 0 || Tipcommand[t].compareTo("cos") == 0
                        || Tipcommand[t].compareTo("tan") == 0 || Tipcommand[t].compareTo("log") == 0
                        || Tipcommand[t].compareTo("ln") == 0 || Tipcommand[t].compareTo("n!") == 0
                        || Tipcommand[t].compareTo("√") == 0 || Tipcommand[t].compareTo("^") == 0
                        || Tipcommand[t].compareTo("÷") == 0 || Tipcommand[t].compareTo("×") == 0
                        || Tipcommand[t].compareTo("-") == 0 || Tipcommand[t].compareTo("+") == 0
                        || Tipcommand[t].compareTo("(") == 0 || Tipcommand[t].compareTo(")") == 0)
                    temp = 0;
            }
            if (temp + 1 > 1) tip = 8;
        }
        // A ')' gets tip 10 when the history so far holds as many '(' as ')'.
        if ((tip == 0) && (presentOne.compareTo(")") == 0)) {
            int temp = 0;
            for (int t = 0; t < tip_i; t++) {
                if (Tipcommand[t].compareTo("(") == 0) temp++;
                if (Tipcommand[t].compareTo(")") == 0) temp--;
            }
            if (temp == 0) tip = 10;
        }
        // For "=", i counts the brackets still open in the history.
        if ((tip == 0) && (presentOne.compareTo("=") == 0)) {
            for (int t = 0; t < tip_i; t++) {
                if (Tipcommand[t].compareTo("(") == 0) i++;
                if (Tipcommand[t].compareTo(")") == 0) i--;
            }
            if (i > 0) tip = 0;
            else if (i == 0) {
                if ("√^sincostanloglnn!lg".indexOf(pastOne) != -1 || "+-×÷eΠ%".indexOf(pastOne) != -1) tip = 0;
            }
        }
    }

    /**
     * Returns how many characters the last key wrote: 3 for sin, cos, tan and log, 2 for ln and
     * n!, otherwise 1, also for an empty a.
     */
    private int trailingFunctionLength(String a) {
        // The empty check comes first because every test below reads characters counted back from
        // the end.
        if (a.isEmpty()) return 1;
        if (a.charAt(a.length() - 1) == 'n' && a.charAt(a.length() - 2) == 'i' && a.charAt
                (a.length() - 3) == 's')
            return 3;
        if (a.charAt(a.length() - 1) == 's' && a.charAt(a.length() - 2) == 'o' && a.charAt
                (a.length() - 3) == 'c')
            return 3;
        if (a.charAt(a.length() - 1) == 'n' && a.charAt(a.length() - 2) == 'a' && a.charAt
                (a.length() - 3) == 't')
            return 3;
        if (a.charAt(a.length() - 1) == 'g' && a.charAt(a.length() - 2) == 'o' && a.charAt
                (a.length() - 3) == 'l')
            return 3;
        // Two-letter endings are tried only after the three-letter ones: "2+ln" → 2, "5n!" → 2.
        if (a.charAt(a.length() - 1) == 'n' && a.charAt(a.length() - 2) == 'l')
            return 2;
        if (a.charAt(a.length() - 1) == '!' && a.charAt(a.length() - 2) == 'n') return 2;
        return 1;
    }

    /**
     * Finds every key in the inflated layout and gives each the same calListener; the display
     * jieguo is found last and gets no listener.
     */
    private void initView() {
        jia = getView().findViewById(R.id.jia);
        jia.setOnClickListener(calListener);
        jian = getView().findViewById(R.id.jian);
        jian.setOnClickListener(calListener);
        cheng = getView().findViewById(R.id.cheng);
        cheng.setOnClickListener(calListener);
        chu = getView().findViewById(R.id.chu);
        chu.setOnClickListener(calListener);
        quyu = getView().findViewById(R.id.quyu);
        quyu.setOnClickListener(calListener);
        dian = getView().findViewById(R.id.dian);
        dian.setOnClickListener(calListener);
        dengyu = getView().findViewById(R.id.dengyu);
        dengyu.setOnClickListener(calListener);
        shan = getView().findViewById(R.id.shan);
        shan.setOnClickListener(calListener);
        ac = getView().findViewById(R.id.ac);
        ac.setOnClickListener(calListener);
        ling = getView().findViewById(R.id.ling);
        ling.setOnClickListener(calListener);
        yi = getView().findViewById(R.id.yi);
        yi.setOnClickListener(calListener);
        er = getView().findViewById(R.id.er);
        er.setOnClickListener(calListener);
        san = getView().findViewById(R.id.san);
        san.setOnClickListener(calListener);
        si = getView().findViewById(R.id.si);
        si.setOnClickListener(calListener);
        wu = getView().findViewById(R.id.wu);
        wu.setOnClickListener(calListener);
        liu = getView().findViewById(R.id.liu);
        liu.setOnClickListener(calListener);
        qi = getView().findViewById(R.id.qi);
        qi.setOnClickListener(calListener);
        ba = getView().findViewById(R.id.ba);
        ba.setOnClickListener(calListener);
        jiu = getView().findViewById(R.id.jiu);
        jiu.setOnClickListener(calListener);
        zuokuo = getView().findViewById(R.id.zuokuo);
        zuokuo.setOnClickListener(calListener);
        lghan = getView().findViewById(R.id.lghan);
        lghan.setOnClickListener(calListener);
        youkuo = getView().findViewById(R.id.youkuo);
        youkuo.setOnClickListener(calListener);
        hanshu = getView().findViewById(R.id.hanshu);
        hanshu.setOnClickListener(calListener);
        hudu = getView().findViewById(R.id.hudu);
        hudu.setOnClickListener(calListener);
        xyci = getView().findViewById(R.id.xyci);
        xyci.setOnClickListener(calListener);
        pai = getView().findViewById(R.id.pai);
        pai.setOnClickListener(calListener);
        ehan = getView().findViewById(R.id.ehan);
        ehan.setOnClickListener(calListener);
        jiecheng = getView().findViewById(R.id.jiecheng);
        jiecheng.setOnClickListener(calListener);
        xygen = getView().findViewById(R.id.xygen);
        xygen.setOnClickListener(calListener);
        zhengfu = getView().findViewById(R.id.zhengfu);
        zhengfu.setOnClickListener(calListener);
        loghan = getView().findViewById(R.id.loghan);
        loghan.setOnClickListener(calListener);
        sinhan = getView().findViewById(R.id.sinhan);
        sinhan.setOnClickListener(calListener);
        coshan = getView().findViewById(R.id.coshan);
        coshan.setOnClickListener(calListener);
        tanhan = getView().findViewById(R.id.tanhan);
        tanhan.setOnClickListener(calListener);
        lnhan = getView().findViewById(R.id.lnhan);
        lnhan.setOnClickListener(calListener);
        jieguo = getView().findViewById(R.id.jieguo);
    }

    /**
     * When vbegin is true the key replaces the display, so after C the "0" gives way: 0 then 5
     * shows "5", not "05". Every print leaves vbegin false.
     */
    private void print(String string) {
        if (vbegin) jieguo.setText(string);
        else jieguo.append(string);
        vbegin = false;
    }

    /**
     * True when every character is a keypad character; the loop stops at the first other one.
     * "NaN", "Infinity" and E notation such as "1.0E-4" fail, and an empty string passes. onClick
     * checks this before continuing from a result, before backspacing and before "=".
     */
    private boolean right(String str) {
        int i = 0;
        while (i < str.length()) {
            if (str.charAt(i) == '0' || str.charAt(i) == '1' || str.charAt(i) == '2' ||
                    str.charAt(i) == '3' || str.charAt(i) == '4' || str.charAt(i) == '5'
                    || str.charAt(i) == '6' || str.charAt(i) == '7' || str.charAt(i) == '8'
                    || str.charAt(i) == '9' || str.charAt(i) == '.' || str.charAt(i) == '-'
                    || str.charAt(i) == '+' || str.charAt(i) == '×' || str.charAt(i) == '÷'
                    || str.charAt(i) == '√' || str.charAt(i) == '^' || str.charAt(i) == 's'
                    || str.charAt(i) == 'i' || str.charAt(i) == 'n' || str.charAt(i) == 'c'
                    || str.charAt(i) == 'o' || str.charAt(i) == 't' || str.charAt(i) == 'a'
                    || str.charAt(i) == 'l' || str.charAt(i) == 'g' || str.charAt(i) == '('
                    || str.charAt(i) == ')' || str.charAt(i) == '!' || str.charAt(i) == 'e'
                    || str.charAt(i) == 'z' || str.charAt(i) == 'Π' || str.charAt(i) == '%'
            ) i++;
            else break;
        }
        return (i == str.length());
    }
}
