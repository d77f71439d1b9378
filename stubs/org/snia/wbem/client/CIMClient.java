/*
 * Stand-in for the CIM client library's CIMClient and, behind it, the target host's WBEM server
 * (no registry serves either). The target's CIM data is read from <HOST>.xml in the repository
 * folder that the "repository" entry of the properties file named by the system property
 * org.snia.wbem.cimom.properties gives (a relative folder is taken from that file's folder):
 *
 *   <repository username="..." password="...">            (both optional)
 *     <instance class="CIM_Processor" namespace="root/cimv2">
 *       <property name="DeviceID" key="true">CPU0</property>
 *       <property name="MaxClockSpeed" type="uint32" units="MegaHertz">2400</property>
 *     </instance>
 *     <instance class="CIM_SystemDevice" namespace="root/cimv2">   (an association)
 *       <reference name="PartComponent" class="CIM_Processor"><key name="DeviceID">CPU0</key></reference>
 *     </instance>
 *   </repository>
 *
 * A property's type defaults to "string"; references are keys of type "reference". Namespace and
 * class names compare ignoring case.
 */
package org.snia.wbem.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CIMClient {

    String host;
    /** Each entry: { namespace, CIMInstance }, in file order. */
    Vector instances = new Vector();

    public CIMClient(CIMNameSpace nameSpace, String username, String password, int version) throws CIMException {
        host = nameSpace.getHost();
        Element repository;
        try {
            File file = new File(repositoryFolder(), host + ".xml");
            repository = file.isFile() ? DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement() : null;
        } catch (Exception e) {
            throw new CIMException("CIM_ERR_FAILED", e.toString());
        }
        if (repository == null) {
            throw new CIMException("CIM_ERR_FAILED", "Connection timed out: " + host);
        }
        if (repository.hasAttribute("username")
            && !(repository.getAttribute("username").equals(username) && repository.getAttribute("password").equals(password))) {
            throw new CIMException("CIM_ERR_ACCESS_DENIED", host);
        }
        NodeList list = repository.getElementsByTagName("instance");
        for (int i = 0; i < list.getLength(); i++) {
            Element instance = (Element) list.item(i);
            String namespace = instance.getAttribute("namespace");
            Vector properties = new Vector();
            NodeList children = instance.getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                if (!(children.item(j) instanceof Element)) {
                    continue;
                }
                Element child = (Element) children.item(j);
                if (child.getTagName().equals("reference")) {
                    CIMObjectPath path = new CIMObjectPath(child.getAttribute("class"), namespace);
                    NodeList keys = child.getElementsByTagName("key");
                    for (int k = 0; k < keys.getLength(); k++) {
                        Element key = (Element) keys.item(k);
                        path.getKeys().addElement(new CIMProperty(key.getAttribute("name"), new CIMValue(key.getTextContent(), "string"), true));
                    }
                    properties.addElement(new CIMProperty(child.getAttribute("name"), new CIMValue(path, "reference"), true));
                } else {
                    String type = child.hasAttribute("type") ? child.getAttribute("type") : "string";
                    CIMProperty property = new CIMProperty(child.getAttribute("name"), new CIMValue(child.getTextContent(), type),
                        "true".equals(child.getAttribute("key")));
                    if (child.hasAttribute("units")) {
                        property.addQualifier("Units", child.getAttribute("units"));
                    }
                    properties.addElement(property);
                }
            }
            instances.addElement(new Object[] { namespace, new CIMInstance(instance.getAttribute("class"), properties) });
        }
    }

    private static File repositoryFolder() throws IOException {
        File propertiesFile = new File(System.getProperty("org.snia.wbem.cimom.properties"));
        Properties properties = new Properties();
        FileInputStream in = new FileInputStream(propertiesFile);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        File folder = new File(properties.getProperty("repository", "."));
        return folder.isAbsolute() ? folder : new File(propertiesFile.getParentFile(), folder.getPath());
    }

    /** The instances of the path's class in the path's namespace; CIM_ERR_NOT_FOUND when there are none. */
    private Vector instancesOf(CIMObjectPath path) throws CIMException {
        Vector found = new Vector();
        for (int i = 0; i < instances.size(); i++) {
            Object[] entry = (Object[]) instances.elementAt(i);
            CIMInstance instance = (CIMInstance) entry[1];
            if (((String) entry[0]).equalsIgnoreCase(path.getNameSpace())
                && instance.getClassName().equalsIgnoreCase(path.getObjectName())) {
                found.addElement(instance);
            }
        }
        if (found.size() == 0) {
            throw new CIMException("CIM_ERR_NOT_FOUND", path.getNameSpace() + ":" + path.getObjectName());
        }
        return found;
    }

    public void setTimeout(int milliseconds) {
    }

    public void getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
                         boolean includeClassOrigin, String[] propertyList) throws CIMException {
        instancesOf(path);
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers,
                                          boolean includeClassOrigin, String[] propertyList) throws CIMException {
        return instancesOf(path).elements();
    }

    /** One path per instance, its keys the instance's key properties (an association's two references). */
    public Enumeration enumerateInstanceNames(CIMObjectPath path) throws CIMException {
        Vector names = new Vector();
        Vector found = instancesOf(path);
        for (int i = 0; i < found.size(); i++) {
            CIMInstance instance = (CIMInstance) found.elementAt(i);
            CIMObjectPath name = new CIMObjectPath(instance.getClassName(), path.getNameSpace());
            name.setKeys(instance.getKeyValuePairs());
            names.addElement(name);
        }
        return names.elements();
    }

    /** The instance of the path's class whose key properties hold the path's key values. */
    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
                                   boolean includeClassOrigin, String[] propertyList) throws CIMException {
        Vector found = instancesOf(path);
        for (int i = 0; i < found.size(); i++) {
            CIMInstance instance = (CIMInstance) found.elementAt(i);
            boolean matches = true;
            for (int k = 0; k < path.getKeys().size(); k++) {
                CIMProperty key = (CIMProperty) path.getKeys().elementAt(k);
                CIMProperty property = instance.getProperty(key.getName());
                matches = matches && property != null && property.getValue().toString().equals(key.getValue().toString());
            }
            if (matches) {
                return instance;
            }
        }
        throw new CIMException("CIM_ERR_NOT_FOUND", path.getObjectName());
    }

    public void close() throws CIMException {
    }

    public String toString() {
        return "CIMClient(" + host + ")";
    }
}
