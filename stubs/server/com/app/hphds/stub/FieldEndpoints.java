// Replacement of the department portal's REST service: the field endpoints (WUA, officer visit, plant distribution, mandi rates, DPR, clusters), filled by issues 7, 8, 9 and 12.
package com.app.hphds.stub;

final class FieldEndpoints {
    static void register(PortalServer s) {
    }
}
