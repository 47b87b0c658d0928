/*
 * Plain data holder pairing a Date with a single nested jsonList record of six string fields. Its
 * setters and getters only store and return what they are given, with no validation, parsing or
 * defaults.
 */
package com.example.calculator.entity.exc;

import java.util.Date;

public class exc_Result {



    /**
     * Null until setUpdate is called. The reference is stored as given, so later changes to that
     * Date object show through getUpdate.
     */
    private Date update;

    /**
     * Holds one jsonList instance rather than a collection; null until setList is called.
     */
    private jsonList list;

    public void setUpdate(Date update){
        this.update = update;
    }
    public Date getUpdate(){
        return this.update;
    }

    public void setList(jsonList list){
        this.list = list;
    }
    public jsonList getList(){
        return this.list;
    }
    /**
     * Static nested, so it can be created without an outer exc_Result instance. Every field stays
     * exactly the string that was set, with nothing parsed or checked.
     */
    public static class jsonList{

        private String bizhong;

        private String danwei;

        private String huimai;

        private String caomairu;

        private String caomaichu;

        private String zhesuanjia;

        public void setBizhong(String bizhong){
            this.bizhong = bizhong;
        }
        public String getBizhong(){
            return this.bizhong;
        }
        public void setDanwei(String danwei){
            this.danwei = danwei;
        }
        public String getDanwei(){
            return this.danwei;
        }
        public void setHuimai(String huimai){
            this.huimai = huimai;
        }
        public String getHuimai(){
            return this.huimai;
        }
        public void setCaomairu(String caomairu){
            this.caomairu = caomairu;
        }
        public String getCaomairu(){
            return this.caomairu;
        }
        public void setCaomaichu(String caomaichu){
            this.caomaichu = caomaichu;
        }
        public String getCaomaichu(){
            return this.caomaichu;
        }
        public void setZhesuanjia(String zhesuanjia){
            this.zhesuanjia = zhesuanjia;
        }
        public String getZhesuanjia(){
            return this.zhesuanjia;
        }

    }



}
