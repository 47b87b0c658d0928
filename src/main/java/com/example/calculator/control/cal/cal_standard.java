/*
 * A calculator screen fragment. Each key that initView finds shares one click listener, which
 * reads the key's label and the current display text. Depending on the label, the listener appends
 * input, edits the display (sign flip, percent, backspace, clear), toggles degrees and radians, or
 * evaluates the expression on "=". Evaluation rewrites the display into one-character opcodes and
 * rejects malformed shapes with a toast; the inner calc class then runs an operator-priority stack
 * and writes the result back into jieguo. The listener and helpers share state in fields: vbegin
 * chooses between replacing and appending, Tipcommand and tip_i record one entry per key,
 * equals_flag marks a showing result, and drg_flag picks the angle unit. initView has to run from
 * onViewCreated, once onCreateView has inflated the layout, because it finds every view through
 * getView().
 */
package com.example.calculator.control.cal;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.calculator.R;
import com.example.calculator.launcher.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Fields here are shared by the listener, the validators and calc.process; calc reads drg_flag, pi
 * and e directly and writes its result into jieguo.
 */
public class  cal_standard extends Fragment {//计算器
    private Button shan,ac;
    private Button jia,jian,cheng,chu;
    private Button quyu,dian;
    private Button dengyu ;
    private Button ling;//0-9
    private Button yi;
    private Button er;
    private Button san;
    private Button si;
    private Button wu;
    private Button liu;
    private Button qi;
    private Button ba;
    private Button jiu;
    private TextView jieguo;
    /**
     * True when the display holds a placeholder or a finished result, so print replaces it instead
     * of appending. print clears it. "=", C and any reset of the display to "0" set it again.
     */
    public boolean vbegin = true;
    public  boolean drg_flag = true;//角度制true，弧度制false
    /**
     * atan(1) is π/4, so this is π. It is used for the degree-to-radian conversion and for the Π
     * key.
     */
    public double pi = 4*Math.atan(1);
    public String str_old,str_new;//str_old是输入的字符串，str_new在str_old的基础上进行正则替换，方便计算
    public double e=Math.E;
    /**
     * Guards ordinary input in the listener. "=" sets it false, and the listener sets it back to
     * true at the end of every click.
     */
    public boolean tip_lock=true;
    /**
     * Cleared as soon as "=" is accepted, even if the expression is then rejected. While it is
     * false, "=", sign flip, percent and ordinary backspace editing are skipped. C, or the next
     * key from the input set, sets it true again.
     */
    public boolean equals_flag=true;
    /**
     * One entry per accepted key press, so "sin" is a single entry although it shows as three
     * characters. tip_i is the number of entries in use, and Tipcommand[tip_i-1] is the latest
     * key.
     */
    String  []Tipcommand=new String[500];
    int tip_i=0;

    private View.OnClickListener standardcalListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The key's label, not its id, selects the action below. a is the display text as it
            // was before this key.
            Button k = (Button)view;
            String j = k.getText().toString();
            String a = jieguo.getText().toString();
            // Right after a result, a key from the input set decides whether to continue from it
            // or start over. indexOf tests j as a substring, so labels with several characters,
            // such as "sin" or "n!", match as well.
            if(!equals_flag&&("0123456789.()lgesincostanlnlogn!Π+-×÷√^".indexOf(j)!=-1)){//锁正常输入
                if(right(a)==true){
                    // An infix operator continues from the result. Each character of the result is
                    // recorded as its own entry and vbegin is cleared so that print appends:
                    // result 12 followed by "+" shows "12+". Any other key leaves vbegin true, so
                    // a first digit replaces the result.
                    if("+-×÷√^eΠ%)".indexOf(j)!=-1){//锁中缀运算符
                        for(int i=0;i<a.length();i++){
                            Tipcommand[tip_i]=a.charAt(i) + "";tip_i+=1;
                        }
                        vbegin = false;
                    }
                }else{
                    jieguo.setText("0");
                    vbegin = true;
                    tip_i=0;tip_lock=true;
                }equals_flag=true;
            }
            // TipChecker receives the previously recorded key, or "#" when nothing has been
            // recorded yet.
            if(tip_i>0){
                TipChecker(Tipcommand[tip_i-1],j);//判断j是作为该在表达式中最后一位还是倒数第二位
            }
            else if(tip_i==0) {//第一次输入时，j只能作为表达式的第一位
                TipChecker("#",j);
            }
            // Recording comes before print, so the key record and the display grow together, one
            // entry per key.
            if("0123456789.()esincostanlnlogn!Πlg+-×÷√^".indexOf(j)!=-1&&tip_lock==true){//锁正常输入
                Tipcommand[tip_i]=j;tip_i+=1;
            }
            if(("0123456789.()esincostanlnlogn!Πlg+-×÷√^".indexOf(j)!=-1)&&tip_lock==true) {
                print(j);//正常输入
            }else if( j.compareTo("DRG")==0&&tip_lock==true){
                if(drg_flag){
                    drg_flag=false;
                    Toast.makeText(getContext(), "切换到弧度制", Toast.LENGTH_SHORT).show();
                }else{
                    drg_flag=true;
                    Toast.makeText(getContext(), "切换到角度制", Toast.LENGTH_LONG).show();
                }
            }else if( j.compareTo("q")==0&&equals_flag){
                Log.e("cal", "str    " + a);
                // The loop scans back to the last operator and wraps the operand after it: "5+3"
                // becomes "5+(-3)". With no operator the whole text is wrapped: "7" becomes "(-7)".
                for (int i=a.length();i>-1;i--) {
                    Log.e("cal", "i为    " + a.length());
                    if(i==0){
                        jieguo.setText("(-" + a + ")");
                    }else{
                        char c1 = a.charAt(i - 1);
                        // isop also matches the last letter of a function name, so "sin30" stops
                        // at the 'n' and becomes "sin(-30)". Setting i to -1 ends the loop after
                        // the first match.
                        if (isop(c1) == true) {
                            jieguo.setText(a.substring(0, i) + "(-" + a.substring(i) + ")");
                            i = -1;
                        }
                    }

                }
            }else if( j.compareTo("%")==0&&equals_flag){
                Log.e("cal", "str为    " + a);
                Log.e("cal", "i为  " + a.length());
                // opflag counts operator characters. When there are none, the whole display is one
                // number and is scaled by 0.01, so "50" becomes "0.5".
                int opflag=0;
                for(int i=0;i<a.length();i++){
                    if(isop(a.charAt(i)) == true){
                        opflag+=1;
                    }
                }
                try {
                    for (int i = a.length(); i > -1; i--) {
                        // With no operator, the same value is written on every pass, so the
                        // outcome does not depend on i.
                        if (opflag == 0) {
                            double f = Double.parseDouble(a)*0.01;
                            jieguo.setText(String.valueOf(f));
                        } else {
                            // Scans back to the last operator and scales only the number after it:
                            // "200+50" becomes "200+0.5". charAt(-1) is never reached, because
                            // opflag being nonzero means an operator exists.
                            char c2 = a.charAt(i - 1);
                            if (isop(c2) == true) {
                                double c = Double.parseDouble(a.substring(i))*0.01;
                                jieguo.setText(a.substring(0, i) + String.valueOf(c));
                                i=-1;
                            }
                        }
                    }
                }catch (Exception e){
                    ToastUtils.getInstance(getContext()).showLongToast("错误的输入,请重新输入");
                    jieguo.setText("");
                }
            }
            else if( j.compareTo("Bksp")==0&&equals_flag){
                // trailingFunctionLength gives the width of the last key's text, so a function
                // name is removed whole. Removing the last remaining token resets the display to
                // "0" with vbegin true, so the next key replaces it.
                if(trailingFunctionLength(a)==3){
                    if(a.length()>3){
                        jieguo.setText(a.substring(0,a.length()-3));
                    }else if(a.length()==3){
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i=0;
                    }
                }else if(trailingFunctionLength(a)==2){
                    if(a.length()>2){
                        jieguo.setText(a.substring(0,a.length()-2));
                    }else if(a.length()==2){
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i=0;
                    }
                }else if(trailingFunctionLength(a)==1){
                    // Only removals of a single character check right. A display holding
                    // characters outside the key set is reset to "0" rather than trimmed. An empty
                    // display passes right and is left unchanged.
                    if(right(a)==true){
                        if(a.length()>1){
                            jieguo.setText(a.substring(0,a.length()-1));
                        }else if(a.length()==1){
                            jieguo.setText("0");
                            vbegin = true;
                            tip_i=0;
                        }
                    }else{
                        jieguo.setText("0");
                        vbegin = true;
                        tip_i=0;
                    }
                }
                // A lone "-" is no usable operand, so it also resets to "0".
                if(jieguo.getText().toString().compareTo("-")==0 || equals_flag==false){
                    jieguo.setText("0");
                    vbegin = true;
                    tip_i=0;
                }
                tip_lock=true;
                // One record entry is dropped per backspace, matching the one token removed from
                // the display, whatever its width.
                if(tip_i>0){
                    tip_i=tip_i-1;
                }
            }
            else if( j.compareTo("Bksp")==0&&equals_flag==false){
                // After a result, backspace discards the whole result instead of editing it.
                // equals_flag stays false until the next input key or C.
                jieguo.setText("0");
                vbegin = true;
                tip_i=0;
                tip_lock=true;
            }
            else if(j.compareTo("C")==0){
                // C resets the display and every piece of input state, including equals_flag.
                jieguo.setText("0");
                vbegin = true;tip_i=0;tip_lock=true;equals_flag=true;
            }
            else if(j.compareTo("=")==0&&tip_lock==true&&right(a)==true&&equals_flag){
                // Evaluation needs a display that contains only key characters and no showing
                // result. equals_flag is cleared at once, so a second "=" is ignored even when
                // this expression is rejected.
                tip_i=0;tip_lock=false;equals_flag=false;
                str_old=a;
                // Function names are swapped for the one-character opcodes that calc.process
                // understands: s, c, t, g, l, ! and z. The calc switch treats g as a base-2 log, l
                // as a natural log and z as a base-10 log. "log" is replaced before "lg" is, and
                // "lg" before "ln", so no rewrite produces a stray "lg".
                str_new=str_old.replaceAll("sin","s").replaceAll("cos","c").replaceAll("tan","t").replaceAll("log","g").replaceAll("lg","z").replaceAll("ln","l").replaceAll("n!","!");
                // Counts both bracket kinds over the rewritten text. Unequal totals stop
                // evaluation with a toast.
                int leftbrackets = 0;
                int rightbrackets = 0;
                vbegin = true;
                // calc.process attaches a minus sign only to a number that follows it, so every
                // minus is given a 1 to carry. "-(2+3)" becomes "-1×(2+3)" and evaluates to -5.
                // "5-3" becomes "5-1×3" and still gives 2.
                str_new =str_new.replaceAll("-","-1×");
                for (int i = 0; i < str_new.length(); i++) {
                    if(str_new.charAt(i)=='(') {
                        leftbrackets++;
                    }
                    if(str_new.charAt(i)==')') {
                        rightbrackets++;
                    }
                }
                try {
                    if(leftbrackets==rightbrackets){
                        // A function key with nothing after it leaves a single opcode letter,
                        // which is refused here.
                        if((str_new.equals("s")) || (str_new.equals("c")) || (str_new.equals("t")) || (str_new.equals("g")) || (str_new.equals("l")) || (str_new.equals("!")) || (str_new.equals("z"))){
                            Toast.makeText(getContext(), "不合法的运算,请重新输入", Toast.LENGTH_SHORT).show();
                            jieguo.setText("");
                        }else if(str_new.charAt(0) == '+' || str_new.charAt(0) == '×' || str_new.charAt(0) == '÷' || str_new.charAt(0) == '^'|| str_new.charAt(0) == '%'){
                            ToastUtils.getInstance(getContext()).showLongToast("首位不能为运算符,请重新输入");
                            jieguo.setText("");
                        }else{
                            // op() runs on the rewritten text, after the minus rewrite, so "5-3"
                            // is not seen as two operators in a row.
                            if(op(str_new)==true) {
                                ToastUtils.getInstance(getContext()).showLongToast("连续的运算符,请重新输入");
                                jieguo.setText("");
                            }
                            else{
                                if(epai(str_new)==true){
                                    Toast.makeText(getContext(), "连续的e和Π,请重新输入", Toast.LENGTH_SHORT).show();
                                    jieguo.setText("");
                                }
                                else if((str_new.charAt(0) == '√') && (str_new.charAt(1) == '√')){
                                    Toast.makeText(getContext(), "连续的运算符,请重新输入", Toast.LENGTH_SHORT).show();
                                    jieguo.setText("");
                                }else{
                                    try {
                                        // process writes the result into jieguo itself. On a
                                        // domain error it returns silently and the typed
                                        // expression stays on screen. Those errors are division by
                                        // zero, the log of a number that is zero or negative, a
                                        // factorial out of range, and tan at an odd multiple of 90
                                        // degrees; an oversized result is also refused. Exceptions
                                        // from malformed text clear the display instead.
                                        new calc().process(str_new);

                                    }catch(Exception e){
                                        ToastUtils.getInstance(getContext()).showLongToast("错误的输入,请重新输入");
                                        jieguo.setText("");
                                        Log.e("error","出现错误");
                                    }
                                }
                            }
                        }
                    }else{
                        Toast.makeText(getContext(), "括号不完整,请重新输入", Toast.LENGTH_SHORT).show();
                        jieguo.setText("");
                    }
                }catch (Exception e){
                    ToastUtils.getInstance(getContext()).showLongToast("错误的输入,请重新输入");
                }
            }
            // Runs for every key, so tip_lock is true again when the next click starts.
            tip_lock=true;//解锁输入
        }
    };

    /***
     *判断新增加的cur在表达式中的类型，typecur 1-8分别对应一种类型，0代表不会输入
     *1：(
     *2：)
     *3：.
     *4：0-9的数字
     *5：运算符
     *6：项首次出现的数学运算符
     *7：函数
     *8：点之后出现点
     */
    private void TipChecker(String tt, String cur) {
        // typecur starts as the class of the new key, and the switch replaces it with a nonzero
        // code when the table marks the pair (previous key, new key), or with 0 otherwise.
        // Previous ")" followed by a digit gives 2; a digit followed by a digit gives 0.
        int typecur = 0;
        int typett = 0;
        // With nothing recorded yet, a key that needs a left operand (÷ × + ) √ ^ %) gets -1. Any
        // other first key gets 0.
        if( tt.compareTo("#")==0&&(cur.compareTo("÷")==0||cur.compareTo("×")==0||cur.compareTo("+")==0||cur.compareTo(")")==0||cur.compareTo("√")==0||cur.compareTo("^")==0||cur.compareTo("%")==0)){
            typecur = -1;
        }else if(tt.compareTo("#") == 0){
            typecur = 0;
        }else{
            if(tt.compareTo("(") == 0){
                typett = 1;
            }else if(tt.compareTo(")") == 0){
                typett=2;
            }else if(tt.compareTo(".") == 0){
                typett=3;
            }else if("0123456789".indexOf(tt) != -1){
                typett=4;
            }else if("+-×÷%eΠ".indexOf(tt)!=-1){
                typett=5;
            }else if("√^".indexOf(tt) != -1){
                typett=6;
            }else if("zsincostanloglnn!".indexOf(tt)!=-1){
                typett=7;
            }
            if(cur.compareTo("(") == 0){
                typecur=1;
            }else if(cur.compareTo(")") == 0){
                typecur=2;
            }else if(cur.compareTo(".") == 0){
                typecur=3;
            }else if("0123456789".indexOf(cur) != -1){
                typecur=4;
            }else if("+-×÷%eΠ".indexOf(cur) != -1){
                typecur=5;
            }else if("√^".indexOf(cur) != -1){
                typecur=6;
            }else if("sincostanloglnn!z".indexOf(cur) != -1){
                typecur=7;
            }

            switch (typett){
                case 1://(
                    if(typecur==2 || (typecur==5 && cur.compareTo("-")!=0) || typecur==6){
                        typecur = 1;
                    }else{
                        typecur = 0;
                    }
                    break;
                case 2:
                    if(typecur == 1 ||typecur == 3 ||typecur == 4 ||typecur == 7){
                        typecur = 2;
                    }else{
                        typecur = 0;
                    }
                    break;
                case 3:
                    if(typecur == 3){
                        typecur = 8;
                    }else if(typecur == 1 || typecur == 7){
                        typecur = 3;
                    }else{
                        typecur = 0;
                    }
                    break;
                case 4:
                    if(typecur==1 || typecur==7){
                        typecur = 4;
                    }else{
                        typecur = 0;
                    }
                    break;
                case 5:
                    if(typecur==2 || typecur==5 || typecur==6){
                        typecur = 5;
                    }else{
                        typecur = 0;
                    }
                    break;
                case 6:
                    if(typecur==2 || typecur==5 || typecur==6 || typecur==7){
                        typecur = 6;
                    }else{
                        typecur = 0;
                    }
                    break;
                case 7:
                    if(typecur==2 || typecur==5 || typecur==6 || typecur==7){
                        typecur = 7 ;
                    }else{
                        typecur = 0;
                    }
                    break;
                default:
                    typecur = 0;
                    break;
            }
        }
        // A dot that the table let through is checked against the current number. Dots are counted
        // back to the last operator, function or bracket key, and the new dot brings the count to
        // two when the number already has one: "3.1" followed by "." gives 8.
        if(typecur == 0 && cur.compareTo(".")==0){
            int time=0;

            for(int i=0;i<tip_i;i++){
                if(Tipcommand[i].compareTo(".")==0){
                    time+=1;
                }
                if(Tipcommand[i].compareTo("sin")==0 ||Tipcommand[i].compareTo("cos")==0 ||Tipcommand[i].compareTo("tan")==0 ||Tipcommand[i].compareTo("log")==0 ||Tipcommand[i].compareTo("ln")==0||Tipcommand[i].compareTo("n!")==0||Tipcommand[i].compareTo("√")==0||Tipcommand[i].compareTo("^")==0||Tipcommand[i].compareTo("÷")==0||Tipcommand[i].compareTo("×")==0||Tipcommand[i].compareTo("-")==0||Tipcommand[i].compareTo("+")==0||Tipcommand[i].compareTo("(")==0||Tipcommand[i].compareTo(")")==0){
                    time=0;
                }
            }
            time = time+1;
            if(time > 1) typecur = 8;
        }

        // A ")" with no unmatched "(" among the recorded keys gets 10.
        if(typecur == 0 && cur.compareTo(")")==0){
            int lack=0;
            for(int i=0;i<tip_i;i++){
                if(Tipcommand[i].compareTo("(")==0){
                    lack+=1;
                }
                if(Tipcommand[i].compareTo(")")==0){
                    lack-=1;
                }
            }
            if(lack == 0){ typecur = 10; }
        }

        if(typecur == 0 && cur.compareTo("=")==0){
            int lack=0;
            for(int i=0;i<tip_i; i++){
                if(Tipcommand[i].compareTo("(")==0){
                    lack+=1;
                }
                if(Tipcommand[i].compareTo(")")==0){
                    lack-=1;
                }
            }
            if(lack>0) {
                typecur = 0;
            }else{
                if(lack == 0){
                    if ("√^sincostanloglnn!lg".indexOf(tt) != -1 ){
                        typecur = 0;
                    }else if("+-×÷eΠ%".indexOf(tt) != -1){
                        typecur = 0;
                    }
                }
            }

        }

    }


    /**
     * vbegin true means the display shows a placeholder or a result, so the key text replaces it.
     * After any print, the next key appends.
     */
    private void print(String ss) {
        if(vbegin == true){
            jieguo.setText(ss);
        }else{
            jieguo.append(ss);
        }
        vbegin =false;
    }
    /**
     * Evaluates an opcode string built by the "=" rewrite and writes the rounded result into
     * jieguo. It reads the fragment's drg_flag, so trigonometric results depend on the angle unit
     * at the moment of evaluation.
     */
    public class calc {
        final int MAXLEN = 500;

        /**
         * One left-to-right pass keeps parallel stacks: numbers holds the operands, and opcodes
         * with Bstack holds the pending operators and their priorities. An operator is pushed when
         * its priority beats the top. Otherwise, operators of higher or equal priority are applied
         * first, which gives left-to-right order among equals. The remaining operators run once
         * the text ends, and numbers[0] holds the result.
         */
        public void process(String code){
            int Bstack[] =new int[MAXLEN];
            double numbers[] =new double[MAXLEN];
            char opcodes[] =new char[MAXLEN];
            // The tokens are the runs between operator characters, in other words the number texts
            // in order. Each number met by the scan below takes exactly one token, which keeps the
            // scan and the tokenizer in step.
            StringTokenizer st=new StringTokenizer(code,"+-×÷()sctgl!√^%eΠz");
            // opnum and topNum are the heights of the operator stack and the number stack. cur is
            // the priority offset added by open brackets.
            int opnum=0;
            int topNum=0;
            int cur=0;
            // sign is -1 only from a minus at the start, or right after "(", until the next
            // number, which absorbs it.
            int sign=1;

            for(int i=0;i<code.length();i++){
                char ch=code.charAt(i);
                if(i==0){
                    if(ch=='-'){
                        sign=-1;
                    }
                }else{
                    if(code.charAt(i-1)=='('&&ch=='-'){
                        sign=-1;
                    }
                }
                // A root with no number before it, as in "√9" or "2×√9", is a square root of what
                // follows; it gets its own opcode r.
                if(ch=='√'&&(i==0||"+-×÷(^√sctglz".indexOf(code.charAt(i-1))!=-1)) ch='r';
                // On the first character of a number, the whole token is pushed and i is moved to
                // the number's last character, so the loop's i++ lands on the next operator.
                if( (ch<='9'&&ch>='0')||ch=='.'||ch=='E' ){
                    String p= st.nextToken();
                    char c=ch;
                    while(i<code.length()&&((c<='9'&&c>='0')||(c=='.')||(c=='E')))
                    {
                        c=code.charAt(i);
                        i++;
                    }
                    // The scan reads one character past the number. For "12+3" from i=0 it stops
                    // with c='+' and i=3, and i-2 gives 1, the index of '2'. If the text ends in a
                    // digit, c is still a digit and i-1 gives the last index.
                    if((c<='9'&&c>='0')||c=='.'||c=='E')//字符串以数字结尾
                        i--;
                    else
                        i=i-2;//回退到数字的最后一位
                    // A token made only of "." is pushed as 0.
                    if(p.compareTo(".")==0){
                        numbers[topNum++]=0;
                    }
                    else {
                        numbers[topNum++]=Double.parseDouble(p)*sign;
                        sign=1;
                    }
                }
                // Each open bracket lifts every operator inside it by 4, above the highest plain
                // priority. In "(2+3)×4" the inner + has priority 5, so it is applied when ×
                // (priority 2) arrives, giving 20.
                if(ch=='(') cur+=4;
                if(ch==')') cur-=4;
                // A minus while sign is -1 is the sign of the next number, not an operator, so it
                // is not pushed.
                if((ch=='-'&&sign==1)||ch=='+'||ch=='×'||ch=='÷'||ch=='s'||ch=='c'||ch=='t'||ch=='g'||ch=='l'||ch=='!'||ch=='√'||ch=='^'||ch=='e'||ch=='%'||ch=='Π'||ch=='z'||ch=='r'){
                    int cmp=0;
                    // Priorities are 1 for + and -, 2 for × ÷ % e Π, 3 for one-argument functions,
                    // and 4 for ^, binary √ and r, each plus the bracket offset.
                    switch (ch){
                        case '+':
                        case '-':cmp=1+cur;break;
                        case '×':case '÷': case '%': case 'e':case 'Π':cmp=2+cur;break;
                        case 's':case 'c':case 't':case 'g':case 'l':case '!':case 'z':cmp=3+cur;break;
                        default:cmp=4+cur;break;
                    }
                    if(opnum==0) {
                        Bstack[opnum]=cmp;
                        opcodes[opnum]=ch;
                    }
                    else if(Bstack[opnum-1]<cmp) {
                        Bstack[opnum]=cmp;
                        opcodes[opnum]=ch;
                    }
                    else {
                        while(opnum>0&&Bstack[opnum-1]>=cmp) {
                            opnum--;
                            double t = 0;
                            // Binary operators combine the top two numbers into numbers[topNum-2],
                            // and the topNum-- after the switch drops the used top. One-argument
                            // operators replace the top in place and do topNum++ first, so that
                            // decrement leaves the count unchanged.
                            switch (opcodes[opnum]){
                                case '+':numbers[topNum-2]+=numbers[topNum-1];break;
                                case '-':numbers[topNum-2]-=numbers[topNum-1];break;
                                case'×':numbers[topNum-2]*=numbers[topNum-1];break;
                                case '÷':
                                    if(numbers[topNum-1]==0){
                                        return;
                                    }
                                    numbers[topNum-2]/=numbers[topNum-1];
                                    break;
                                case'^':numbers[topNum-2]=Math.pow(numbers[topNum-2],numbers[topNum-1]);break;
                                case '√':
                                    // Binary √ takes the root of the left number, with the index
                                    // given by the right number: "8√3" gives 8^(1/3) = 2. An index
                                    // of 0, or an even index on a negative number, aborts. With
                                    // only one number on the stack it falls back to a square root.
                                    if((topNum>1)&&((numbers[topNum-1])==0||(numbers[topNum-2])<0&&(numbers[topNum-1]%2==0))){
                                        return;
                                    }else if(topNum>1) {
                                        Log.e("kg","number[topNum - 2]"+numbers[topNum - 2]);
                                        Log.e("kg","number[topNum - 1]"+numbers[topNum - 1]);
                                        Log.e("kg","number大小"+topNum);
                                        numbers[topNum - 2] = Math.pow(numbers[topNum - 2],1 / numbers[topNum - 1]);
                                    }else if(topNum==1) numbers[topNum-1]=Math.sqrt(numbers[topNum-1]);
                                    break;
                                case 'c':
                                    // In degree mode the angle is converted as x/180×pi before
                                    // Math.cos. sin and tan below do the same.
                                    if(drg_flag){
                                        numbers[topNum-1]=Math.cos((numbers[topNum-1]/180.0)*pi);topNum++;
                                    }else{
                                        double acc=Math.cos(numbers[topNum-1]);
                                        numbers[topNum-1]=acc;topNum++;
                                    }
                                    break;
                                case 's':
                                    if(drg_flag==true){
                                        numbers[topNum-1]=Math.sin((numbers[topNum-1]/180.0)*pi);topNum++;
                                    } else{
                                        numbers[topNum-1]=Math.sin(numbers[topNum-1]);topNum++;
                                    }
                                    break;
                                case 't':
                                    if(drg_flag==true){
                                        // Degree mode refuses odd multiples of 90. 90/90 = 1 and
                                        // 270/90 = 3, both equal to 1 modulo 2. The radian branch
                                        // applies the same test against pi/2.
                                        if(Math.abs(numbers[topNum-1])/90.0%2==1){
                                            return;
                                        } else{
                                            numbers[topNum-1]=Math.tan((numbers[topNum-1]/180.0)*pi);topNum++;
                                        }
                                    }else{
                                        if(Math.abs(numbers[topNum-1])/(pi/2.0)%2==1){
                                            return;
                                        } else{
                                            numbers[topNum-1]=Math.tan(numbers[topNum-1]);topNum++;
                                        }
                                    }
                                    break;
                                // g is a base-2 logarithm computed as ln x / ln 2, so 8 gives 3. l
                                // and z use Math.log and Math.log10. All three abort on zero or
                                // negative input.
                                case 'g':
                                    if(numbers[topNum-1]<=0){
                                        return;
                                    }
                                    numbers[topNum-1]=(Math.log(numbers[topNum-1])/Math.log(2));topNum++;break;
                                case 'l':
                                    if(numbers[topNum-1]<=0){
                                        return;
                                    }
                                    numbers[topNum-1]=Math.log(numbers[topNum-1]);topNum++;break;
                                case 'z':
                                    if(numbers[topNum-1]<=0){
                                        return;
                                    }
                                    numbers[topNum-1]=Math.log10(numbers[topNum-1]);topNum++;break;
                                case '!':
                                    // Factorials are limited to the range 0 through 170, since
                                    // 171! exceeds the largest double. N multiplies 1..n while
                                    // i<=n, so a fraction such as 3.5 yields 3! = 6.
                                    if(numbers[topNum-1]>170){
                                        return;
                                    }else if(numbers[topNum-1]<0){
                                        return;
                                    }
                                    else{
                                        t=N(numbers[topNum-1]);
                                        numbers[topNum-1]=t;topNum++;
                                    }
                                    break;
                                // Remainder of the left number by the right, with a zero divisor
                                // refused.
                                case '%':
                                    if(numbers[topNum-1]==0){
                                        return;
                                    }
                                    numbers[topNum-2]%=numbers[topNum-1];break;
                                // e and Π scale whichever number is on top of the stack when they
                                // are applied, so "2e" leaves 2×e, about 5.4366.
                                case 'e':
                                    t=es(numbers[topNum-1]);
                                    numbers[topNum-1]=t;topNum++;break;
                                case 'Π':
                                    t=multiplyPi(numbers[topNum-1]);
                                    numbers[topNum-1]=t;topNum++;break;
                                // r is the unary square root marked at the head of the loop, so
                                // "√9" gives 3.
                                case 'r':numbers[topNum-1]=Math.sqrt(numbers[topNum-1]);topNum++;break;
                                default:break;
                            }
                            topNum--;
                        }
                        Bstack[opnum]=cmp;
                        opcodes[opnum]=ch;
                    }
                    opnum++;
                }
            }

            // After the last character, every pending operator is applied from the top of the
            // stack down, by the same rules as inside the loop. Priorities no longer matter here
            // because all remaining operators must run.
            while(opnum>0){
                opnum--;
                double t=0;
                switch (opcodes[opnum]) {
                    case '+':numbers[topNum-2]+=numbers[topNum-1];break;
                    case '-':numbers[topNum - 2] -= numbers[topNum - 1];break;
                    case'×':numbers[topNum - 2] *= numbers[topNum - 1];break;
                    case '÷':
                        if(numbers[topNum-1]==0){
                            return;
                        }
                        numbers[topNum - 2] /= numbers[topNum - 1];break;
                    case '^':numbers[topNum-2]=Math.pow(numbers[topNum-2],numbers[topNum-1]);break;
                    case '√':
                        if((topNum>1)&&((numbers[topNum-1])==0||(numbers[topNum-2])<0&&(numbers[topNum-1]%2==0))){
                            return;
                        }else if(topNum>1) {
                            Log.e("kg","number[topNum - 2]"+numbers[topNum - 2]);
                            Log.e("kg","number[topNum - 1]"+numbers[topNum - 1]);
                            Log.e("kg","number大小"+topNum);
                            numbers[topNum - 2] = Math.pow(numbers[topNum - 2],1 / numbers[topNum - 1]);
                        }else if(topNum==1) numbers[topNum-1]=Math.sqrt(numbers[topNum-1]);
                        break;
                    case 'c':
                        if (drg_flag == true) {
                            numbers[topNum - 1] = Math.cos((numbers[topNum - 1] / 180.0) * pi);topNum++;
                        } else {
                            numbers[topNum - 1] = Math.cos(numbers[topNum - 1]);topNum++;
                        }
                        break;
                    case 's':
                        if (drg_flag == true) {
                            numbers[topNum - 1] = Math.sin((numbers[topNum - 1] / 180.0) * pi);topNum++;
                        } else {
                            numbers[topNum - 1] = Math.sin(numbers[topNum - 1]);topNum++;
                        }
                        break;

                    case 't':
                        if (drg_flag == true) {
                            if (Math.abs(numbers[topNum - 1]) / 90.0 % 2 == 1) {
                                return;
                            } else {
                                numbers[topNum - 1] = Math.tan((numbers[topNum - 1] / 180.0) * pi);topNum++;
                            }

                        } else {
                            if (Math.abs(numbers[topNum - 1]) / (pi / 2.0) % 2 == 1) {
                                return;
                            }
                            else {
                                numbers[topNum - 1] = Math.tan(numbers[topNum - 1]);topNum++;
                            }

                        }
                        break;
                    case 'g':
                        if(numbers[topNum-1]<=0){
                            return;
                        }else{
                            numbers[topNum-1]=(Math.log(numbers[topNum-1])/Math.log(2));topNum++;
                        }
                        break;
                    case 'z':
                        if(numbers[topNum-1]<=0){
                            return;
                        }else{
                            numbers[topNum-1]=Math.log10(numbers[topNum-1]);topNum++;
                        }
                        break;
                    case 'l':
                        if(numbers[topNum-1]<=0){
                            return;
                        }else{
                            numbers[topNum-1]=Math.log(numbers[topNum-1]);topNum++;
                        }
                        break;
                    case '!':
                        if(numbers[topNum-1]>170){
                            return;
                        }else if(numbers[topNum-1]<0){
                            return;
                        }
                        else{
                            t=N(numbers[topNum-1]);
                            numbers[topNum-1]=t;topNum++;
                        }
                        break;
                    case '%':
                        if(numbers[topNum-1]==0){
                            return;
                        }else {
                            numbers[topNum - 2] %= numbers[topNum - 1];break;
                        }


                    case 'e': t=es(numbers[topNum-1]);
                        numbers[topNum-1]=t;topNum++;break;
                    case 'Π': t=multiplyPi(numbers[topNum-1]);
                        numbers[topNum-1]=t;topNum++;break;
                    case 'r':numbers[topNum-1]=Math.sqrt(numbers[topNum-1]);topNum++;break;
                }
                topNum--;
            }
            // A result above 7.3E306 is not shown, and the expression stays on screen.
            if(numbers[0]>7.3E306){
                return;
            }else {
                // Plain digits, never E notation, so the result can be carried on with a key.
                jieguo.setText(BigDecimal.valueOf(FP(numbers[0])).toPlainString());
            }

        }

        private double multiplyPi(double v){
            return v * pi;
        }

        /**
         * Rounds to at most nine decimals by way of text: 1÷3 becomes "0.333333333", which is then
         * parsed back into a double.
         */
        public double FP(double d){
            DecimalFormat decimalFormat=new DecimalFormat("0.#########",DecimalFormatSymbols.getInstance(Locale.ROOT));//最多保留9位小数
            // Locale.ROOT symbols keep '.' as the decimal separator, so Double.parseDouble accepts
            // the formatted text whatever the device locale.
            return Double.parseDouble(decimalFormat.format(d));//format 返回的是字符串
        }

        public double es(double v){
            return v * e;
        }
        public double N(double n){//阶乘
            double temp = 1;
            // Counts up while i<=n, so a fractional n is floored and 0 gives 1.
            for(int i=1;i<=n;i++){
                temp = temp*i;
            }
            return temp;
        }
    }

    /**
     * Flags any two neighbouring characters that both come from the set s c t l % - + z ÷ × g ! √
     * . (dot), as in "5+×3" or "1..2".
     */
    public boolean op(String str){//判断是否存在连续的运算符
        boolean opflag = false;
        for(int i=0;i<str.length()-1;i++){
            if((str.charAt(i)=='s')||(str.charAt(i)=='c')||(str.charAt(i)=='t')||(str.charAt(i)=='l')||(str.charAt(i)=='%')||(str.charAt(i)=='-')||(str.charAt(i)=='+')||(str.charAt(i)=='z')||(str.charAt(i)=='÷')||(str.charAt(i)=='×')||(str.charAt(i)=='g')||(str.charAt(i)=='!')||(str.charAt(i)=='√')||str.charAt(i)=='.'){
                if((str.charAt(i+1)=='s')||(str.charAt(i+1)=='c')||(str.charAt(i+1)=='t')||(str.charAt(i+1)=='l')||(str.charAt(i+1)=='%')||(str.charAt(i+1)=='-')||(str.charAt(i+1)=='+')||(str.charAt(i+1)=='z')||(str.charAt(i+1)=='÷')||(str.charAt(i+1)=='×')||(str.charAt(i+1)=='g')||(str.charAt(i+1)=='!')||(str.charAt(i+1)=='√')||str.charAt(i+1)=='.')
                    opflag = true;
            }

        }
        Log.e("cal", "opflag" + "");
        Log.e("cal", "opflag" + opflag);
        return opflag;
    }
    /**
     * True when e and Π, in any mix, stand next to each other, as in "eΠ" or "ee".
     */
    public boolean epai(String str){//判断e和Π
        boolean epai = false;
        for(int i=0;i<str.length()-1;i++){
            if((str.charAt(i)=='Π')||(str.charAt(i)=='e')){
                if((str.charAt(i+1)=='Π')||(str.charAt(i+1)=='e')){
                    epai=true;
                }
            }
        }
        return epai;
    }
    /**
     * The set holds binary operators, the letters that end function names (n for sin, tan and ln;
     * s for cos; g for log and lg), and e, Π, ! and ^. q and % use it to find where the last
     * operand begins.
     */
    private boolean isop(char c1){//判断是否为运算符或者函数
        boolean b = false;
        if(c1=='+' || c1=='-' || c1=='×' || c1=='÷'||c1=='%'||c1=='!'||c1=='n'||c1=='s'||c1=='g'||c1=='e'||c1=='^'||c1=='Π'){
            b = true;
        }
        Log.e("cal", "isop" + b + "---" + c1);
        return b;
    }
    /**
     * Every key found here shares standardcalListener. jieguo is the display that the listener and
     * calc.process read and write.
     */
    private void initView(){
        jia = getView().findViewById(R.id.splus);jia.setOnClickListener(standardcalListener);
        jian = getView().findViewById(R.id.ssub);jian.setOnClickListener(standardcalListener);
        cheng = getView().findViewById(R.id.smul);cheng.setOnClickListener(standardcalListener);
        chu = getView().findViewById(R.id.sexc);chu.setOnClickListener(standardcalListener);
        quyu = getView().findViewById(R.id.spercent);quyu.setOnClickListener(standardcalListener);
        dian = getView().findViewById(R.id.spont);dian.setOnClickListener(standardcalListener);
        dengyu = getView().findViewById(R.id.sequals);dengyu.setOnClickListener(standardcalListener);//等于
        shan = getView().findViewById(R.id.sremoveone);shan.setOnClickListener(standardcalListener);//删除
        ac = getView().findViewById(R.id.sclean);ac.setOnClickListener(standardcalListener);//清空
        ling =getView().findViewById(R.id.szero);ling.setOnClickListener(standardcalListener);//0-9
        yi = getView().findViewById(R.id.sone);yi.setOnClickListener(standardcalListener);
        er = getView().findViewById(R.id.stwo);er.setOnClickListener(standardcalListener);
        san = getView().findViewById(R.id.sthree);san.setOnClickListener(standardcalListener);
        si = getView().findViewById(R.id.sfour);si.setOnClickListener(standardcalListener);
        wu = getView().findViewById(R.id.sfive);wu.setOnClickListener(standardcalListener);
        liu = getView().findViewById(R.id.ssix);liu.setOnClickListener(standardcalListener);
        qi = getView().findViewById(R.id.sseven);qi.setOnClickListener(standardcalListener);
        ba = getView().findViewById(R.id.seight);ba.setOnClickListener(standardcalListener);
        jiu = getView().findViewById(R.id.snine);jiu.setOnClickListener(standardcalListener);
        jieguo = getView().findViewById(R.id.sjieguo);
    }

    /**
     * Returns false at the first character outside the key set. The allowed letters cover sin,
     * cos, tan, log, lg, ln and n!, plus e, z and Π. An empty string passes.
     */
    private boolean right(String str){//判断字符串是否只含合法字符
        int a;
        for( a = 0; a <str.length(); a++){
            if((str.charAt(a) != '0') && (str.charAt(a)) != '1' && (str.charAt(a)) != '2'&&((str.charAt(a)) != '3' )
                    && (str.charAt(a)) != '4' && (str.charAt(a)) != '5' && (str.charAt(a)) != '6'&&((str.charAt(a)) != '7' )
                    && (str.charAt(a)) != '8' && (str.charAt(a)) != '9' && (str.charAt(a)) != '.'&&(str.charAt(a)) != '-'
                    && (str.charAt(a)) != '+' && (str.charAt(a)) != '×' && (str.charAt(a)) != '÷'&&(str.charAt(a)) != '√'
                    && (str.charAt(a)) != '^' && (str.charAt(a)) != 's' && (str.charAt(a)) != 'i'&&((str.charAt(a)) != 'n' )
                    && (str.charAt(a)) != 'c' && (str.charAt(a)) != 'o' && (str.charAt(a)) != 't'&&((str.charAt(a)) != 'a' )
                    && (str.charAt(a)) != 'l' && (str.charAt(a)) != 'g' && (str.charAt(a)) != '('&&(str.charAt(a)) != ')'
                    && (str.charAt(a)) != '!' && (str.charAt(a)) != 'e' && (str.charAt(a)) != 'z' &&((str.charAt(a)) != 'Π' )
                    && (str.charAt(a)) != '%' ){
                return false;
            }
        }

        // The loop only ends normally with a equal to str.length(), so reaching this line yields
        // true.
        return a==str.length();
    }
    /**
     * The listener uses this width to remove a whole function name with one backspace. An empty
     * string counts as width 1.
     */
    private int trailingFunctionLength(String str){
        if(str.isEmpty()){
            return 1;
        }
        // Compares the last three characters against sin, cos, tan and log, then the last two
        // against ln and n!; anything else is width 1.
        if((str.charAt(str.length()-1)=='n'&&str.charAt(str.length()-2)=='i'&&str.charAt(str.length()-3)=='s')||(str.charAt(str.length()-1)=='s'&&str.charAt(str.length()-2)=='o'&&str.charAt(str.length()-3)=='c')||(str.charAt(str.length()-1)=='n'&&str.charAt(str.length()-2)=='a'&&str.charAt(str.length()-3)=='t')||(str.charAt(str.length()-1)=='g'&&str.charAt(str.length()-2)=='o'&&str.charAt(str.length()-3)=='l')){
            return 3;
        } else if((str.charAt(str.length()-1)=='n'&&str.charAt(str.length()-2)=='l')||(str.charAt(str.length()-1)=='!'&&str.charAt(str.length()-2)=='n')){
            return 2;
        }

        return 1;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // container itself.
        View view=inflater.inflate(R.layout.cal_standard,container,false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here because it finds views through getView(), which returns the view from
        // onCreateView only after that call has returned.
        initView();
    }


}
