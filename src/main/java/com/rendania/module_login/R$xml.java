package com.rendania.module_login;

/**
 * Id of an XML resource, not its parsed content.
 */
public final class R$xml {
    public static int network_security_config = 2132148231;

    private R$xml() {}
}
