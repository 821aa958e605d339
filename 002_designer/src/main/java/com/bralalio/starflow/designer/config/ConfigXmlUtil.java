/*
 * Reads and updates name/value settings kept under the baseconfig element of config/config.xml.
 * Each method parses the file afresh, walks the parameter children of baseconfig in document
 * order, and matches on the text of each one's name element. Nothing is cached, so the next read
 * sees a value written by setBaseConfigValue. All three methods catch every exception, log its
 * message and stack trace, and return what they have instead of throwing.
 */
package com.bralalio.starflow.designer.config;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilXml;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigXmlUtil{
  private static final String MODULE = ConfigXmlUtil.class.getName();

  /**
   * 默认基础配置文件路径
   */
  private static final String CONFIG_XML_PATH = "config/config.xml";

  /**
   * 获取某个配置项的配置值
   * @param name String 配置项名称
   * @return String 配置项值
   */
  public static String getBaseConfigValue(String name){
    // Stays null when the file cannot be read, no parameter has this name, or an error occurs.
    // DataCache.getRootOrg relies on that null to fall back to its default code.
    String ret = null;

    try{
      // 读得配置文件文档
      Document doc = UtilXml.readXmlDocument(new FileInputStream(CONFIG_XML_PATH));
      // 获得根节点
      Element root = doc.getDocumentElement();

      // 获得基础配置节点
      Element tmpE = UtilXml.firstChildElement(root, "baseconfig");
      // 获得该节点下的所有配置元素节点
      List elementList = UtilXml.childElementList(tmpE, "parameter");
      // 循环读取直到结束
      for (int i = 0; i < elementList.size(); i++) {
        Element parameterE = (Element) elementList.get(i);
        Element paraNameE = UtilXml.firstChildElement(parameterE, "name");
        // 找到设定项
        if (paraNameE != null && UtilXml.elementValue(paraNameE).equals(name)) {
          Element paraValueE = UtilXml.firstChildElement(parameterE, "value");
          // 获得设定项值并返回
          ret = UtilXml.elementValue(paraValueE);
          // Stops at the first match, so if two parameters share a name, the earlier one in the
          // file wins.
          break;
        }
      }
    }catch (Exception ex) {
      Debug.info(ex.getMessage(), MODULE);
      ex.printStackTrace();
    }

    return ret;
  }

  /**
   * 设置出各个配置项的配置值
   * @param name String 配置项名称
   * @param value String 配置项值
   */
  public static void setBaseConfigValue(String name, String value){
    try {
      // 读得配置文件文档
      Document doc = UtilXml.readXmlDocument(new FileInputStream(CONFIG_XML_PATH));
    // 获得根节点
      Element root = doc.getDocumentElement();

      // 获得基础配置节点
      Element tmpE = UtilXml.firstChildElement(root, "baseconfig");
      // 获得该节点下的所有配置元素节点
        List elementList = UtilXml.childElementList(tmpE, "parameter");
        // 循环读取直到结束
      for (int i =  0; i < elementList.size(); i++) {
        Element parameterE = (Element) elementList.get(i);
        Element paraNameE = UtilXml.firstChildElement(parameterE, "name");
        // 找到设定项
        if (paraNameE != null && UtilXml.elementValue(paraNameE).equals(name)) {
          // 获得设定项值节点
          Element paraValueE = UtilXml.firstChildElement(parameterE, "value");
          // 设置该项值
          if(paraValueE != null){
            paraValueE.setTextContent(value);
          }else{
            // A parameter that has a name but no value element gets a new value child appended to
            // it.
            UtilXml.addChildElementValue(parameterE, "value", value, doc);
          }
          // After the loop the whole document is written back to the same path even when no
          // parameter matched. An unknown name is never added as a new parameter.
          break;
        }
      }

      // 更新配置文件
      UtilXml.writeXmlDocument(CONFIG_XML_PATH, doc);

    }catch (Exception ex) {
      Debug.info(ex.getMessage(), MODULE);
      ex.printStackTrace();
    }
  }

  /**
   * 获取全部配置项数据
   */
  public static List getAllElement(){
    List configs = new ArrayList();
    try{
      // 读得配置文件文档
      Document doc = UtilXml.readXmlDocument(new FileInputStream(CONFIG_XML_PATH));
      // 获得根节点
      Element root = doc.getDocumentElement();
      // 获得基础配置节点
      Element tmpE = UtilXml.firstChildElement(root, "baseconfig");
      // 获得该节点下的所有配置元素节点
      List elementList = UtilXml.childElementList(tmpE, "parameter");
      // 循环读取直到结束
      for (int i = 0; i < elementList.size(); i++) {
        Element parameterE = (Element) elementList.get(i);
        Element paraNameE = UtilXml.firstChildElement(parameterE, "name");
        if (paraNameE != null) {
          Element paraValueE = UtilXml.firstChildElement(parameterE, "value");
          // Each entry is a two-element String array, name first and value second, in document
          // order. Parameters without a name element are skipped.
          String[] obj = {UtilXml.elementValue(paraNameE), UtilXml.elementValue(
              paraValueE)};
          configs.add(obj);
        }
      }
    }catch (Exception ex) {
      Debug.info(ex.getMessage(), MODULE);
      ex.printStackTrace();
    }
    // After an error the list holds only the entries read before it, possibly none.
    return configs;
  }

}
