package com.js.game.bhnxy.gp.resources;

public final class R {

    public static final class xml {
        public static final int filepaths = 2131165184;

        private xml() {
        }
    }

    private R() {
    }
}
