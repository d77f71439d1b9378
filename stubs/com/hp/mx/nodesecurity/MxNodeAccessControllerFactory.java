/*
 * Stand-in for the portal's node credential store: hands out the access controller.
 */
package com.hp.mx.nodesecurity;

public class MxNodeAccessControllerFactory {

    public MxNodeAccessController getNodeAccessController() {
        return new MxNodeAccessController();
    }
}
