// Stand-in backend routes (part of StandInServer): see the README's stubs/ section.
package com.ralbelio.standin;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StandInServer s) {
    }
}
