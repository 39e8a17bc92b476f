package com.zenmelia.zenmelia.common.utils.encrypt;

/**
 * The same AES helper as the older layer's {@link com.zenmelia.api.utils.AESHelper}
 * (encrypt/decrypt with a 16-character key); this name serves the zenmelia ApiSecret.
 */
public class AESHelper extends com.zenmelia.api.utils.AESHelper {
}
