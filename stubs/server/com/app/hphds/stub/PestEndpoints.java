// Replacement of the department portal's REST service: the pest data endpoints, filled by issue 4.
package com.app.hphds.stub;

final class PestEndpoints {
    static void register(PortalServer s) {
    }
}
