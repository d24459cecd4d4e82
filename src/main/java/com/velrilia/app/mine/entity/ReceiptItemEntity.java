/*
 * Holds one set of billing details (bank, bank account, business address, tax number, telephone,
 * name) tied to user_id and invoices_id, plus a UI selection flag. Every member is a plain getter
 * or setter with no checks. The class is Serializable, so isSelected is written out together with
 * the data fields.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;

public class ReceiptItemEntity implements Serializable {
    private String bank;
    private String bank_account;
    private String business_address;
    private int invoices_id;
    private String invoices_type;
    /**
     * is_def is stored as a raw int with no boolean helper, so each caller decides which values
     * count as set.
     */
    private int is_def;
    private String name;
    private String tax_number;
    private String telephone;
    private int user_id;
    /**
     * isSelected starts false on every new instance and changes only through setSelected. It is
     * held per object, so two copies of the same invoice record can disagree.
     */
    private boolean isSelected;

    /**
     * Returns the flag written by setSelected.
     */
    public boolean IsSelected() {
        return isSelected;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBusiness_address() {
        return business_address;
    }

    public int getInvoices_id() {
        return invoices_id;
    }

    public String getInvoices_type() {
        return invoices_type;
    }

    public int getIs_def() {
        return is_def;
    }

    public String getName() {
        return name;
    }

    public String getTax_number() {
        return tax_number;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBusiness_address(String business_address) {
        this.business_address = business_address;
    }

    public void setInvoices_id(int invoices_id) {
        this.invoices_id = invoices_id;
    }

    public void setInvoices_type(String invoices_type) {
        this.invoices_type = invoices_type;
    }

    public void setIs_def(int is_def) {
        this.is_def = is_def;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
