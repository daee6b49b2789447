package app;

import nl.soldetor.delta.DeltaApplication;

import org.junit.rules.ExternalResource;

import server.BackendServer;

/** A class rule: the back-end stand-in on a free port, with the app's base URL setting pointing at it before the app starts. */
public class AppBackend extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() {
        // Port 0 lets the system pick a free port, so classes using this rule never collide on a
        // fixed port.
        server = BackendServer.start(0);
        // Set before any test in the class starts the app, so the app's base URL points at this
        // server.
        System.setProperty(DeltaApplication.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        // Cleared before the server stops, so no later class reaches a stopped server through this
        // URL.
        System.clearProperty(DeltaApplication.BASE_URL_PROPERTY);
        server.stop();
    }
}
