/*
 * Holds one key/value pair that JAXB fills from an element's key and value children, with plain
 * accessors to read and set it.
 */
package com.sylatix.app.core.data.model.impl;

import com.sylatix.app.core.data.model.ITestDataElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Implementation of the interface ITestDataElement, read from
 * &lt;element&gt;&lt;key&gt;..&lt;/key&gt;&lt;value&gt;..&lt;/value&gt;&lt;/element&gt;
 * 
 */
@XmlAccessorType(XmlAccessType.NONE)
public class TestDataElementImpl implements ITestDataElement {

    /**
     * With XmlAccessType.NONE only these annotated fields are bound, so a missing child leaves its
     * field null.
     */
    @XmlElement(name = "key")
    private String key;

    @XmlElement(name = "value")
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
