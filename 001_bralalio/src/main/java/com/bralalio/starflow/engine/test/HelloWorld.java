/*
 * Builds a greeting from the input map's yourName and title, prints it, and returns it in a new
 * map with a fixed title; the instance method simply delegates to the static one.
 */
package com.bralalio.starflow.engine.test;

import java.util.HashMap;
import java.util.Map;

/**
 * A demo-class of SDK.
 *
 */
public class HelloWorld {
    
    public HelloWorld() {
        // public constructor
    }

    public static Map helloClassMethod(Map inParam) {
        String name = (String) inParam.get("yourName");
        String title = (String) inParam.get("title");
        StringBuffer welcomeMessage1 = new StringBuffer();
        welcomeMessage1.append("Hello Class Method from ")
            .append(title).append(" ").append(name);
        System.out.println(welcomeMessage1);
        Map result = new java.util.HashMap();
        // The returned title is always this literal, whatever title came in.
        result.put("title", "Mrs.");
        result.put("welcomeMessage1", welcomeMessage1.toString());
        // The second append's argument is read after " + " is added, so greeting X yields "X + X +
        // ", while welcomeMessage1 was stored earlier and stays X.
        result.put("welcomeMessage2",
                welcomeMessage1.append(" + ").append(welcomeMessage1.toString())
                .toString());
        return result;
    }
    
    public Map helloObjectMethod(Map inParam) {
        return helloClassMethod(inParam);
    }
}
