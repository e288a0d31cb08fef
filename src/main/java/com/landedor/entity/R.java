package com.landedor.entity;

public final class R {
    private R() {
        // not instantiable
    }
}
