package com.solsalor;

/**
 * Has no members and serves as DataType.LONG's serializer.
 */
final class LongCodec implements SerialType
{
}
