// Replacement of the department portal's REST service: the surveillance endpoints, filled by issue 10.
package com.app.hphds.stub;

final class SurveillanceEndpoints {
    static void register(PortalServer s) {
    }
}
