// Stand-in for the crypto library's engine factory: makes the named engine from a provider.
package com.google.crypto.tink.shaded.protobuf;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface B_2 {
    Object i(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
