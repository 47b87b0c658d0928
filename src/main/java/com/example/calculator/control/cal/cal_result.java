/*
 * Evaluates arithmetic text with +, -, *, /, % and parentheses in two steps. Houzhui turns the
 * string into postfix tokens using an operator stack, and calc then walks those tokens with a list
 * of operands, doing all arithmetic in BigDecimal. The calls must go in that order, because calc
 * expects Houzhui's stack with the first postfix token at the bottom, and calc empties it. Both
 * methods are static and share no state.
 */
package com.example.calculator.control.cal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class cal_result {

    /**@Description:计算算式，可计算整型、浮点型
     * 1.将运算式分为运算符和数字两类
     * 2.转换为后缀表示式 （若表达式中有括号也会处理）
     * 2.1 运算符优先级以Integer形式存放在hashmap中
     * @notice 支持大数运算，不支持分数
     **/

    /**
     * 将算式转成后缀表达式并存在栈中
     **/
    public static Stack Houzhui(String string) {
        // Tokens go in here in postfix order, so the bottom holds the first token; for "2+3*4" it
        // ends as 2, 3, 4, *, + from bottom to top.
        Stack<String> stack = new Stack<>();//常规的栈，作为结果栈
        Stack<String> temp = new Stack<>();//作为处理（）时需要的临时栈
        String temple_number;//存放暂时数字
        temple_number = "";
        //优先级表设置
        HashMap<String, Integer> hashMap = new HashMap<>();
        // '(' gets the lowest priority, so the popping loops for operators stop at an open
        // parenthesis.
        hashMap.put("(", 0);
        hashMap.put("+", 1);
        hashMap.put("-", 1);
        hashMap.put("*", 2);
        hashMap.put("/", 2);
        hashMap.put("%", 2);
        char a;
        String b;

//扫描入栈算法
        for (int i = 0; i < string.length(); i++) {
            a = string.charAt(i);
            b = a + "";
            if (Character.isDigit(a) || a == '.') {
                // A number that ends the string is pushed here, because no later non-digit
                // character remains to flush it.
                if (i == string.length() - 1) {
                    temple_number += b;//如果为数字暂时存储
                    stack.push(temple_number);
                } else
                    temple_number += b;//如果为数字暂时存储
            } else {
                // Any other character, including ones the switch ignores such as spaces, first
                // ends the number being collected.
                if (temple_number != "") {
                    stack.push(temple_number);
                    temple_number = "";
                }
                if (a == '(') {
                    temp.push(b);
                } else if (a == ')') {
                    // Moves operators out back to the matching '('. With no '(' on the stack, the
                    // loop drains it and the ')' is dropped.
                    while (!temp.isEmpty() && !temp.peek().equals("(")) {
                        stack.push(temp.pop());
                    }
                    if (!temp.isEmpty() && temp.peek().equals("(")) {
                        temp.pop();
                    }
                } else {
                    switch (a) {
                        case '+':
                        case '-':
                            //先将栈顶优先级不低于加减的运算符弹出到结果栈，再将运算符推入（遇到‘（’停止）
                            while (!temp.isEmpty() && hashMap.get(temp.peek()) >= 1) {
                                stack.push(temp.pop());
                            }
                            temp.push(b);
                            break;
                        case '*':
                        case '/':
                        case '%':
                            //先将栈顶的 *、/、% 弹出到结果栈，再将运算符推入
                            while (!temp.isEmpty() && hashMap.get(temp.peek()) >= 2) {
                                stack.push(temp.pop());
                            }
                            temp.push(b);
                            break;
                    }
                }
            }
        }


        //将temp中的符号全部挪到stack中
        while (!temp.isEmpty()) {
            stack.push(temp.pop());
        }

        // The caller receives a raw Stack; calc pops it empty, so one result can be evaluated only
        // once.
        return stack;

    }

    /**
     * 计算后缀表达式表达式的值
     */
    public static String calc(Stack<String> input) {
        //把原stack倒序
        ArrayList<String> tokens = new ArrayList<>();
        // Popping reverses the tokens and leaves the caller's stack empty; the loop below walks
        // tokens backwards to restore postfix order.
        while (!input.isEmpty()) {
            tokens.add(input.pop());
        }
        ArrayList<String> operands = new ArrayList<>();
        int right = 0;

        for (int i = tokens.size() - 1; i >= 0; --i) {
            // right is the operand count before this token. Removing index right-2 twice takes the
            // left operand and then the right one, which has shifted into that slot: [2, 3, 4]
            // with * computes 3*4 and leaves [2, 12].
            right = operands.size();
            //根据符号取出最后两个数进行计算，数字直接存入
            switch (tokens.get(i)) {
                case "+":
                    operands.add(String.valueOf(new BigDecimal(operands.remove(right - 2)).add(new BigDecimal(operands.remove(right - 2)))));
                    break;
                case "-":
                    operands.add(String.valueOf(new BigDecimal(operands.remove(right - 2)).subtract(new BigDecimal(operands.remove(right - 2)))));
                    break;
                case "*":
                    operands.add(String.valueOf(new BigDecimal(operands.remove(right - 2)).multiply(new BigDecimal(operands.remove(right - 2)))));
                    break;
                case "/":
                    /**@notice 保留12位小数，四舍五入 */
                    try {
                        // The quotient keeps scale 12, so 2/3 gives 0.666666666667. The catch
                        // takes any exception, so too few operands also push the message in place
                        // of a number.
                        operands.add(String.valueOf(new BigDecimal(operands.remove(right - 2)).divide(new BigDecimal(operands.remove(right - 2)),12,RoundingMode.HALF_UP)));
                    }catch (Exception e){
                        //如果除数为零 跳出异常
                        operands.add("被除数为零");
                        break;
                    }
                    break;
                case "%":
                    // Index 1 is the remainder, whose sign follows the dividend: -7 % 3 gives -1.
                    // A zero divisor pushes the same message as division.
                    try {
                        operands.add(String.valueOf(new BigDecimal(operands.remove(right - 2)).divideAndRemainder(new BigDecimal(operands.remove(right - 2)))[1]));
                    }catch (Exception e){
                        operands.add("被除数为零");
                    }
                    break;
                default:
                    operands.add(tokens.get(i));
            }
        }

        // A well-formed expression leaves exactly one operand here; an empty token list makes
        // get(0) throw.
        return operands.get(0);
    }

}
