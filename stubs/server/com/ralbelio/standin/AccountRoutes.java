// Stand-in backend routes (part of StandInServer): see the README's stubs/ section.
package com.ralbelio.standin;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
    }
}
