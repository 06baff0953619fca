package com.dranolix.listenter;

/**
 * 选择科目监听器
 */
public interface SubjectChoiceListener {
     //科目被点击
    void onSubjectClick(String subjectName);
}
