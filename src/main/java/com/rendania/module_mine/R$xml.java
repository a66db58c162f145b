package com.rendania.module_mine;

/**
 * file_paths is an XML resource id, read through resources, not a file path.
 */
public final class R$xml {
    public static int file_paths = 2132148230;

    private R$xml() {
    }
}
