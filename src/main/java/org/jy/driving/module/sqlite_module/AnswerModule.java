package org.jy.driving.module.sqlite_module;

/**
 * One question of the bank (app_exam_base joined with its explanation), filled by AnswerDao and
 * kept as Gson JSON in the preferences "all" and "wrong".
 */
public class AnswerModule {

    /** 1-based position in the current question list. */
    private int id;
    /** Picture file name with extension, e.g. "q10_1.jpg"; null or empty for none. */
    private String tp;
    /** 1 true/false, 2 single choice, 3 multiple choice. */
    private int tx;
    /** Correct option letters, e.g. "A" or "ABD". */
    private String da;
    /** Question and its options, separated by "<br/>". */
    private String tm;
    private int easyRank;
    /** Explanation HTML. */
    private String content;
    /** Per option: 0 unmarked, 1 chosen or correct, 2 wrong. */
    private int[] itemStatus;
    /** 0 unanswered, 1 right, 2 wrong. */
    private int status;
    /** True while the question is still open for an answer. */
    private boolean check = true;
    /** True when the analysis is shown. */
    private boolean parsing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public int getTx() {
        return tx;
    }

    public void setTx(int tx) {
        this.tx = tx;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public int getEasyRank() {
        return easyRank;
    }

    public void setEasyRank(int easyRank) {
        this.easyRank = easyRank;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int[] getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int[] itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isParsing() {
        return parsing;
    }

    public void setParsing(boolean parsing) {
        this.parsing = parsing;
    }
}
