package com.github.dormetix.chat;

public final class R$xml {
    public static int echat_file_paths_public = 2132148229;

    private R$xml() {
    }
}
