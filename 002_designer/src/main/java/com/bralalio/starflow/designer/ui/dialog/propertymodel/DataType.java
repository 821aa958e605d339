package com.bralalio.starflow.designer.ui.dialog.propertymodel;

/*
 *XPDL中DataType的抽象数据类型，用UI对其的描述
 */
public interface DataType {

}
