package com.example.calculator.control.config;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.calculator.R;

/**
 * Feedback screen with a contact field and a suggestion field; pressing the submit button checks
 * that both are filled and answers with a toast either way.
 */
public class fmcon_fback extends AppCompatActivity {
    private String linkwayText = "";
    private String suggestionText = "";

    private Button userback;
    private EditText linkway;
    private EditText jianyi;


//监听事件，包含判断点击按钮是哪一个的功能。采用switch语句
    private View.OnClickListener confiListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both texts are read on each click before the id switch, so they hold the field
            // contents at the moment of the tap.
            linkwayText = linkway.getText().toString();
            suggestionText = jianyi.getText().toString();
            switch (v.getId()){
                case R.id.userback:
                    // Either field being empty brings up the prompt; text made only of whitespace
                    // counts as filled because nothing is trimmed.
                    if(suggestionText.equals("")||linkwayText.equals((""))) {
                        Toast.makeText(fmcon_fback.this,"请写下您的宝贵建议和联系方式",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(fmcon_fback.this,"提交成功",Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmcon_fback);
        // initView must follow setContentView, because findViewById searches the layout set there.
        initView();
    }


    //初始化操作
    private void initView() {
        userback = findViewById(R.id.userback);
        linkway = findViewById(R.id.linkway);
        jianyi = findViewById(R.id.et_fback);

        //监听事件
        userback.setOnClickListener(confiListener);
    }

    /**
     * Being public, taking one View and returning void fits an android:onClick handler; it closes
     * this screen.
     */
    public void comebackconfig(View view) {
        finish();
    }
}
