// Stand-in backend routes (part of StandInServer): see the README's stubs/ section.
package com.ralbelio.standin;

final class BillRoutes {

    private BillRoutes() {
    }

    static void register(StandInServer s) {
    }
}
