/*
 * A JUnit ExternalResource that resets the shared IM server and starts a backend server, reached
 * through proxy settings, before each test. It resolves one-key tokens with Device.oneKeyMobile
 * and stops the backend after the test.
 */
package com.dratetra.mokemen.host;

import com.dratetra.stub.server.BackendServer;
import com.netease.nimlib.server.NimServer;

import java.io.IOException;

import org.junit.rules.ExternalResource;

/**
 * A test's own backend stand-in, reached through the proxy settings as in the start command, and
 * a fresh IM stand-in.
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;

    public BackendServer server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        NimServer.reset();
        server = BackendServer.start(null).useAsProxy();
        server.setOneKeyLogin(Device::oneKeyMobile);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
