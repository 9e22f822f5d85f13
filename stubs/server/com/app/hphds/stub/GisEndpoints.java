// Replacement of the department portal's REST service and of its GIS service: the GPS point endpoints, filled by issue 11.
package com.app.hphds.stub;

final class GisEndpoints {
    static void register(PortalServer s) {
    }
}
