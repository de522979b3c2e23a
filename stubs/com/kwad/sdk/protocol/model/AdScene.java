/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk.protocol.model;

/**
 * The ad position that a request asks for.
 */
public class AdScene {

    private final long posId;

    public AdScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }
}
