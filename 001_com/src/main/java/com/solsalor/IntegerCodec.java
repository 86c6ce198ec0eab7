/*
 * Serializer attached to DataType.INTEGER; it declares no members.
 */
package com.solsalor;

final class IntegerCodec implements SerialType
{
}
