/*
 * Checks that JAXB reads test data XML into its list and map views, and that a DataRow returns its
 * values.
 */
package com.sylatix.app.core.data;

import static org.testng.Assert.assertEquals;

import com.sylatix.app.core.data.model.impl.TestDataImpl;
import com.sylatix.app.core.data.xml.DataObject;
import com.sylatix.app.core.data.xml.DataRow;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXB;

import org.testng.annotations.Test;

public class DataTest {

    @Test
    public void testDataXmlGivesTheKeyValuePairsLaterKeyWins() {
        // The key user appears twice. The list keeps all three elements, and the map keeps the
        // later value, bob.
        TestDataImpl data = JAXB.unmarshal(new StringReader("<testData>"
                + "<element><key>user</key><value>ann</value></element>"
                + "<element><key>password</key><value>secret</value></element>"
                + "<element><key>user</key><value>bob</value></element>"
                + "</testData>"), TestDataImpl.class);
        Map<String, String> expected = new HashMap<>();
        expected.put("user", "bob");
        expected.put("password", "secret");
        assertEquals(data.getListElement().size(), 3);
        assertEquals(data.getHashMapElment(), expected);
    }

    @Test
    public void dataRowGivesTheValuesOfItsObjects() {
        DataRow row = new DataRow();
        // The values come back in the order the objects were added, both as an array and as a
        // collection.
        row.setDataObjects(new ArrayList<>(Arrays.asList(new DataObject("user", "ann"), new DataObject("age", "7"))));
        assertEquals(row.getDataObjectsValuesAsArray(), new Object[] { "ann", "7" });
        // The collection is copied into an ArrayList so the check uses List equality, whatever
        // collection type is returned.
        assertEquals(new ArrayList<>(row.getDataObjectsValuesAsCollection()), Arrays.asList("ann", "7"));
    }
}
