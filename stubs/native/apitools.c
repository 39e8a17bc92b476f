/*
 * Stand-in for the app's own native library libapitools (not in the sources), loaded by
 * com.zenmelia.protocal.ApiTools. md5(url, time) answers the lowercase hex MD5 of the UTF-8
 * bytes of url followed by the decimal digits of time. The MD5 (RFC 1321) is written here, so
 * the library needs nothing but the JNI headers.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    uint32_t h[4];
    uint64_t len;
    unsigned char buf[64];
    size_t used;
} md5_ctx;

static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
};

static const unsigned char R[64] = {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21
};

static void md5_block(md5_ctx *c, const unsigned char *p) {
    uint32_t m[16], a = c->h[0], b = c->h[1], d = c->h[3], cc = c->h[2];
    int i;
    for (i = 0; i < 16; i++)
        m[i] = (uint32_t)p[i * 4] | ((uint32_t)p[i * 4 + 1] << 8)
             | ((uint32_t)p[i * 4 + 2] << 16) | ((uint32_t)p[i * 4 + 3] << 24);
    for (i = 0; i < 64; i++) {
        uint32_t f, t;
        int g;
        if (i < 16)      { f = (b & cc) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & cc); g = (5 * i + 1) & 15; }
        else if (i < 48) { f = b ^ cc ^ d;          g = (3 * i + 5) & 15; }
        else             { f = cc ^ (b | ~d);       g = (7 * i) & 15; }
        t = d;
        d = cc;
        cc = b;
        f = a + f + K[i] + m[g];
        b = b + ((f << R[i]) | (f >> (32 - R[i])));
        a = t;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d;
}

static void md5_init(md5_ctx *c) {
    c->h[0] = 0x67452301; c->h[1] = 0xefcdab89; c->h[2] = 0x98badcfe; c->h[3] = 0x10325476;
    c->len = 0;
    c->used = 0;
}

static void md5_update(md5_ctx *c, const unsigned char *p, size_t n) {
    c->len += n;
    while (n > 0) {
        size_t k = 64 - c->used;
        if (k > n) k = n;
        memcpy(c->buf + c->used, p, k);
        c->used += k; p += k; n -= k;
        if (c->used == 64) { md5_block(c, c->buf); c->used = 0; }
    }
}

static void md5_hex(md5_ctx *c, char out[33]) {
    static const char hex[] = "0123456789abcdef";
    unsigned char pad[72];
    uint64_t bits = c->len * 8;
    size_t padlen = (c->used < 56) ? 56 - c->used : 120 - c->used;
    int i;
    memset(pad, 0, sizeof pad);
    pad[0] = 0x80;
    for (i = 0; i < 8; i++) pad[padlen + i] = (unsigned char)(bits >> (8 * i));
    md5_update(c, pad, padlen + 8);
    for (i = 0; i < 16; i++) {
        unsigned char byte = (unsigned char)(c->h[i / 4] >> (8 * (i % 4)));
        out[i * 2] = hex[byte >> 4];
        out[i * 2 + 1] = hex[byte & 15];
    }
    out[32] = '\0';
}

JNIEXPORT jstring JNICALL
Java_com_zenmelia_protocal_ApiTools_md5(JNIEnv *env, jobject self, jstring url, jlong time) {
    md5_ctx c;
    char digits[24];
    char out[33];
    md5_init(&c);
    if (url != NULL) {
        /* the string's UTF-8 bytes, through String.getBytes("UTF-8") (JNI's own form is modified UTF-8) */
        jclass cls = (*env)->GetObjectClass(env, url);
        jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
        jstring charset = (*env)->NewStringUTF(env, "UTF-8");
        jbyteArray bytes = (jbyteArray)(*env)->CallObjectMethod(env, url, getBytes, charset);
        if ((*env)->ExceptionCheck(env)) return NULL;
        jsize n = (*env)->GetArrayLength(env, bytes);
        jbyte *p = (*env)->GetByteArrayElements(env, bytes, NULL);
        md5_update(&c, (const unsigned char *)p, (size_t)n);
        (*env)->ReleaseByteArrayElements(env, bytes, p, JNI_ABORT);
    }
    snprintf(digits, sizeof digits, "%lld", (long long)time);
    md5_update(&c, (const unsigned char *)digits, strlen(digits));
    md5_hex(&c, out);
    return (*env)->NewStringUTF(env, out);
}
