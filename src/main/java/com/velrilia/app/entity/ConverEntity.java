/*
 * Plain holder of five int values, ccq, min, num, price and ttj, set and read through paired
 * accessors with no checks or links between them; each reads 0 until set.
 */
package com.velrilia.app.entity;

public class ConverEntity {

    private int ccq;
    private int min;
    private int num;
    private int price;
    private int ttj;

    public int getCcq() {
        return ccq;
    }

    public int getMin() {
        return min;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public int getTtj() {
        return ttj;
    }

    public void setCcq(int ccq) {
        this.ccq = ccq;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTtj(int ttj) {
        this.ttj = ttj;
    }
}
