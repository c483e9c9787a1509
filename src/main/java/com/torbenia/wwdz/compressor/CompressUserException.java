package com.torbenia.wwdz.compressor;

/**
 * Wraps a failure thrown by the result consumer while a result was being delivered, so that it
 * propagates as an error instead of being reported again as a FAIL result for the same file.
 */
class CompressUserException extends RuntimeException {
    CompressUserException(Throwable cause) {
        super(cause);
    }
}
