/*
 * Command-line utility that prints every runtime data row from the test database. It reads all
 * RuntimeDataVO records through a DAO, using a connection from TestCaseBase. For each record it
 * writes the id, a tab, and the string form of the deserialized runtime info.
 */
package com.bralalio.resourceone.service.test;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.db.dao.RuntimeDataDAO;
import com.bralalio.resourceone.service.db.model.RuntimeDataVO;
import com.bralalio.resourceone.service.serialize.ObjectSerializer;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.TransformerException;

public class PrintRuntimeDataInfo {

    public static void main(String[] args) throws TransformerException {
        print();
    }

    public static void print() {
        Connection conn = null;
        try {
            conn = TestCaseBase.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            RuntimeDataDAO runtimeDataDAO = new RuntimeDataDAO();
            fact.setDAO(runtimeDataDAO);
            List data = fact.findAll(new RuntimeDataVO());
            for (Iterator iter = data.iterator(); iter.hasNext();) {
                RuntimeDataVO runtimeDataVO = (RuntimeDataVO)iter.next();
                System.out.print(runtimeDataVO.getRuntimeDataId());
                System.out.print("\t");
                // getRuntimeInfo is read as a serialized object stream. A null stream prints as
                // "null".
                System.out.println(ObjectSerializer.deserialize(runtimeDataVO.getRuntimeInfo()));
            }
        } catch (Exception e) {
            // Any failure, including one record that cannot be deserialized, stops the remaining
            // rows from printing.
            e.printStackTrace();
        } finally {
            TestCaseBase.closeConnection(conn);
        }
    }
}
