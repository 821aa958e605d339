package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;

import java.util.Map;

/** Reads XPDL 1.0 packages into the model and checks documents against the XPDL schema. */
public interface WfXMLInterface {

    /** The package of that file, read again only when reload is set or it is not open yet; null if it cannot be read. */
    public WfPackage openPackage(String path, boolean reload);

    public void closeAllPackages();

    /** Reads a package from a file path (isFile) or from XML text; schema errors go to the messages. */
    public WfPackage parseDocument(String xml, boolean isFile);

    /** The parse and schema messages gathered since the last clear; empty when the documents were valid. */
    public Map getParsingErrorMessages();

    public void clearParserErrorMessages();
}
