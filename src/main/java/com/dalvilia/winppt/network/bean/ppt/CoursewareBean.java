/*
 * Holds one courseware record's id, title, grade, course, teaching purpose and teaching content as
 * public fields, all set together by the single constructor; being Serializable, an instance can
 * be passed whole wherever Java serialization is used.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.io.Serializable;

public class CoursewareBean implements Serializable {

    public int id;
    public String title;
    public String grade;
    public String course;
    public String teachingPurpose;
    public String teachingContent;

    public CoursewareBean(int id, String title, String grade, String course, String teachingPurpose, String teachingContent) {
        this.id = id;
        this.title = title;
        this.grade = grade;
        this.course = course;
        this.teachingPurpose = teachingPurpose;
        this.teachingContent = teachingContent;
    }
}
