/*
 * Defines a fixed set of layer constants, each holding an id, level and weight, while the name
 * argument is discarded.
 */
package com.solsalor;

public class Layer implements Coded {
    final int id;
    final int level;
    final int weight;

    Layer(int id, int level, String name, int weight) {
        this.id = id;
        this.level = level;
        this.weight = weight;
    }

    /**
     * Returns level, not id, though the two are equal for every constant below.
     */
    @Override
    public int getId() {
        return this.level;
    }

    int getWeight() {
        return this.weight;
    }

    /**
     * Weights run from 0 for EMPTY to 9 for FLOOR, and WALL and WATER share 3.
     */
    static final Layer EMPTY = new Layer(0, 0, null, 0);
    static final Layer FLOOR = new Layer(1, 1, null, 9);
    static final Layer WALL = new Layer(2, 2, null, 3);
    static final Layer ROOF = new Layer(3, 3, null, 6);
    static final Layer ROAD = new Layer(4, 4, null, 1);
    static final Layer WATER = new Layer(5, 5, null, 3);
}
