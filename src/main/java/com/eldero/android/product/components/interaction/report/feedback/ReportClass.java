/*
 * Serializable holder for one column's id and display name. ClassListCallback fills it from the
 * classid and classname keys, and ReportController reads it when building the category radio
 * buttons.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import java.io.Serializable;

/**
 * 栏目列表实体类
 * 
 */
public class ReportClass implements Serializable{
	
	private String classId;
	private String className;
	
	public String getClassId(){
		return classId;
	}
	
	public void setClassId(String classId){
		this.classId = classId;
	}
	
	public String getClassName(){
		return className;
	}
	
	public void setClassName(String className){
		this.className = className;
	}
}
