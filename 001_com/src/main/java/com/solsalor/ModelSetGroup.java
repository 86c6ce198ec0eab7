package com.solsalor;

/**
 * The frames of one animation archive group: each a ModelSet over its frame base.
 */
final class ModelSetGroup {

    ModelSet[] models;
}
