/*
 * Connects to an Oracle database through the thin JDBC driver and runs a date search through
 * DAOFactory, with fromDate1 set to the current time. It prints four fields of every row and
 * returns the database product name, which main prints. Any failure is printed and the result
 * becomes null.
 */
package com.bralalio.starflow.test;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.starflow.test.dao.TestDateSearchDAO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class TestDriver {

	public TestDriver() {
		
	}
	

	public String getDataBaseTypeName(){

	try
	{
		Timestamp createdStamp = new Timestamp(System.currentTimeMillis());
		
		Connection conn = null;
		String driverName = "oracle.jdbc.driver.OracleDriver";
		Class.forName(driverName);
		
		String serverName = "203.0.113.13";
		String portNumber = "1521";
		String sid = "oral";
		// Yields a URL of the form jdbc:oracle:thin:@server:port:sid from the parts above.
		String url = "jdbc:oracle" +
		              ":thin:" +
		              "@" + serverName +
		              ":" + portNumber+
		              ":"+sid;

		String username = "wfsf";
		String password = "<password>";
		Class.forName(driverName);
		conn = DriverManager.getConnection(url, username, password);
		// The inner try closes the connection whether the search, the printing or the metadata
		// call succeeds or throws.
		try {
		
		
		Timestamp t2 = new Timestamp(System.currentTimeMillis());

		DAOFactory factory = new DAOFactory(conn);
		TestDateSearchDAO sdao = new TestDateSearchDAO();
		sdao.setFromDate1(t2);
		factory.setDAO(sdao);
		
			// find() runs the registered DAO's search on the factory's connection; each element is
			// cast back to TestDateSearchDAO.
			List list = factory.find();
		 for (Iterator it = list.iterator(); it.hasNext(); ) {
			 TestDateSearchDAO tdao = (TestDateSearchDAO)it.next();
			 	System.out.println(tdao.getStartDate());
			 	System.out.println(tdao.getEndDate());
			 	
			 	System.out.println(tdao.getTDate());
			 	
			 	System.out.println(tdao.getAa());

			 }
		// Read before the finally block closes the connection.
		String tt=conn.getMetaData().getDatabaseProductName();// 得到数据库类型(如Oracle,MySql等)；
		
		return tt;
		} finally {
			conn.close();
		}
		
	}catch (Exception e){
		// Also catches driver loading and connect failures, so main then prints null.
		e.printStackTrace();
		return null;
	}

}

	public static void main(String args[]) {
		
		try{
		TestDriver t = new TestDriver();
		String s = t.getDataBaseTypeName();
		System.out.println(s);
		
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	
}
