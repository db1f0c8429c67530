// Stand-in backend routes (part of StandInServer): see the README's stubs/ section.
package com.ralbelio.standin;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StandInServer s) {
    }
}
