/*
 * Holds a set of named properties, every one of which is a List<String>, and exposes each through
 * a plain getter and setter pair with no logic in between. A setter keeps the very list object it
 * is given, and the matching getter hands that same object back. A caller that later adds to or
 * clears that list therefore changes what this bean reports. No field has an initializer, so each
 * property reads as null until its setter runs. No call order is required between properties, and
 * whatever BaseBean contributes is inherited as it stands.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * Every property, id and price included, has the same type, List<String>. Nothing here converts or
 * validates the text inside. Turning a value into a number or any other type, and choosing which
 * element of a list to read, is left to the code that uses the bean.
 */
public class CarportConfigBean extends BaseBean {

    /**
     * Fields from id through updatetime have plain names; every field after them starts with c_.
     * Each field is private and starts as null, since no initializer or constructor assigns it.
     * Each is reached only through its accessor pair.
     */
    private List<String> id;
    private List<String> name;
    private List<String> price;
    private List<String> bid;
    private List<String> sid;
    private List<String> cid;
    /**
     * The underscore is kept in the accessor names getMarket_status and setMarket_status. Under
     * the JavaBeans naming rule, Market_status is decapitalised to market_status because its
     * second character is not an uppercase letter. The derived property name therefore equals this
     * field name.
     */
    private List<String> market_status;
    private List<String> status;
    private List<String> updatetime;
    /**
     * In the c_ group only the leading c is capitalised in the accessors, so c_cszdj is read
     * through getC_cszdj. Decapitalising C_cszdj gives c_cszdj again, since the second character
     * is an underscore. This keeps field names and derived property names identical for the whole
     * c_ group.
     */
    private List<String> c_cszdj;
    private List<String> c_pp;
    private List<String> c_lb;
    private List<String> c_fdj;
    private List<String> c_bsx;
    private List<String> c_ctjg;
    private List<String> c_ckg;
    private List<String> c_ssnf;
    private List<String> c_zgcs;
    /**
     * Digits and a second underscore are legal after the first character of a Java identifier.
     * This name therefore carries through unchanged to getC_0_100jssj and setC_0_100jssj, and
     * decapitalising C_0_100jssj returns exactly c_0_100jssj.
     */
    private List<String> c_0_100jssj;
    private List<String> c_gxbyh;
    private List<String> c_zbzc;
    private List<String> c_zdjl;
    private List<String> c_zczbsj;
    private List<String> c_cc;
    private List<String> c_ck;
    private List<String> c_cg;
    private List<String> c_zj;
    private List<String> c_cz;
    private List<String> c_zxldjx;
    private List<String> c_csjg;
    private List<String> c_cms;
    private List<String> c_zws;
    private List<String> c_yxrj;
    private List<String> c_xlxrj;
    private List<String> c_xlxzdrj;
    private List<String> c_jjj;
    private List<String> c_lqj;
    private List<String> c_qlj;
    private List<String> c_hlj;
    private List<String> c_fdjxh;
    private List<String> c_pl;
    private List<String> c_jqxs;
    private List<String> c_zdgl;
    private List<String> c_zdglzs;
    private List<String> c_zdnj;
    private List<String> c_zdnjzs;
    private List<String> c_ry;
    private List<String> c_rybh;
    private List<String> c_hbbz;
    private List<String> c_fdjgyfs;
    private List<String> c_qgplxs;
    private List<String> c_qgs;
    private List<String> c_mqgms;
    private List<String> c_ysb;
    private List<String> c_jc;
    private List<String> c_dwgs;
    private List<String> c_bsxlx;
    private List<String> c_qdfs;
    private List<String> c_qxglx;
    private List<String> c_hxglx;
    private List<String> c_dpjg;
    private List<String> c_fdqlx;
    private List<String> c_dpzxgyfs;
    private List<String> c_zsyxh;
    private List<String> c_qzdqlx;
    private List<String> c_hzdqlx;
    private List<String> c_qltgg;
    private List<String> c_hltgg;
    private List<String> c_bt;
    private List<String> c_zczdlx;
    private List<String> c_jszaqqn;
    private List<String> c_fjsaqqn;
    private List<String> c_qptbqn;
    private List<String> c_hptbqn;
    private List<String> c_qpcqn;
    private List<String> c_hpcqn;
    private List<String> c_xbqn;
    private List<String> c_aqdwxts;
    private List<String> c_dzfd;
    private List<String> c_cnzks;
    private List<String> c_ykys;
    private List<String> c_wysqdxt;
    private List<String> c_etzyjk;
    private List<String> c_absfbs;
    private List<String> c_cswdkzesp;
    private List<String> c_sjxg;
    private List<String> c_tyjczz;
    private List<String> c_ltyjjxs;
    private List<String> c_dlsszx;
    private List<String> c_zdzxxt;
    private List<String> c_zdzcspfz;
    private List<String> c_zdlfp;
    private List<String> c_scfz;
    private List<String> c_dphj;
    private List<String> c_qylkz;
    private List<String> c_kbxg;
    private List<String> c_bxfz;
    private List<String> c_qjsxt;
    private List<String> c_ysxt;
    private List<String> c_tc;
    private List<String> c_qjtc;
    private List<String> c_ydbbw;
    private List<String> c_lhjlg;
    private List<String> c_zpfxp;
    private List<String> c_fxpsxtj;
    private List<String> c_fxpqhtj;
    private List<String> c_dgnfxp;
    private List<String> c_fxphd;
    private List<String> c_dsxh;
    private List<String> c_dcld;
    private List<String> c_dcspyx;
    private List<String> c_zdbcrw;
    private List<String> c_hudttszxs;
    private List<String> c_xcdnxsp;
    private List<String> c_zpzy;
    private List<String> c_zygdtj;
    private List<String> c_ybzctj;
    private List<String> c_zyddtj;
    private List<String> c_zyjy;
    private List<String> c_hzyjr;
    private List<String> c_qzyjr;
    private List<String> c_qzyam;
    private List<String> c_hzyam;
    private List<String> c_qzytf;
    private List<String> c_hzytf;
    private List<String> c_hpzyztfd;
    private List<String> c_hpzyablfd;
    private List<String> c_dspzy;
    private List<String> c_qzzyfs;
    private List<String> c_hzzyfs;
    private List<String> c_hpbj;
    private List<String> c_ddhbx;
    private List<String> c_gpsdhxt;
    private List<String> c_lyczdh;
    private List<String> c_czds;
    private List<String> c_zktcsdp;
    private List<String> c_hpyjp;
    /**
     * The digit inside this name stays as written in getC_mp3zc and setC_mp3zc; nothing in the
     * class treats it specially.
     */
    private List<String> c_mp3zc;
    private List<String> c_cd;
    private List<String> c_cdds;
    private List<String> c_dvd;
    private List<String> c_dvdds;
    private List<String> c_lbysqsl;
    private List<String> c_wjyyjk;
    private List<String> c_dwhdff;
    private List<String> c_nzyp;
    private List<String> c_xqdd;
    private List<String> c_rjxcd;
    private List<String> c_sdzxdd;
    private List<String> c_qwd;
    private List<String> c_hwd;
    private List<String> c_ddgdkt;
    private List<String> c_ddqxzz;
    private List<String> c_leddd;
    private List<String> c_zdtd;
    private List<String> c_cnfwd;
    private List<String> c_qddcc;
    private List<String> c_hddcc;
    private List<String> c_fjsgn;
    private List<String> c_fzwxgrbl;
    private List<String> c_ddhsj;
    private List<String> c_hsjjr;
    private List<String> c_hsjjy;
    private List<String> c_hsjddzd;
    private List<String> c_cnhsjfxm;
    private List<String> c_cwhsjfxm;
    private List<String> c_hfdzyl;
    private List<String> c_hpczyl;
    private List<String> c_zybhzj;
    private List<String> c_qgyys;
    private List<String> c_hys;
    private List<String> c_hpysbl;
    private List<String> c_zdkt;
    private List<String> c_hpcfk;
    private List<String> c_wdfqkz;
    private List<String> c_kqtjhfgl;
    private List<String> c_czbx;

    /**
     * These fields are declared apart from the block above, and their accessor pairs come first
     * among the methods, ahead of the ones for id. Member order within a Java class body changes
     * neither behaviour nor the property names derived from the accessors.
     */
    private List<String> c_sdkt;
    private List<String> c_hpdlkt;
    private List<String> c_zdsczdaqxt;
    private List<String> c_zkyjpfpxs;
    private List<String> c_fdjqtgn;

    /**
     * Returns the field's own reference rather than a copy, so a caller that adds to or clears the
     * returned list changes what this bean holds. Before setC_sdkt runs, the result is null, not
     * an empty list.
     */
    public List<String> getC_sdkt() {
        return c_sdkt;
    }

    /**
     * Stores the argument as given, with no null check and no copy. Passing null clears the
     * property, and a later change to the caller's list also shows up here.
     */
    public void setC_sdkt(List<String> c_sdkt) {
        this.c_sdkt = c_sdkt;
    }

    /**
     * Callers must handle three distinct states here: null when unset, an empty list, and a list
     * with entries. The bean does not turn null into an empty list.
     */
    public List<String> getC_hpdlkt() {
        return c_hpdlkt;
    }

    /**
     * Any List implementation is accepted. If an unmodifiable list is passed in, a later add or
     * remove on the list returned by getC_hpdlkt throws the UnsupportedOperationException such a
     * list raises, because the bean hands back that same object.
     */
    public void setC_hpdlkt(List<String> c_hpdlkt) {
        this.c_hpdlkt = c_hpdlkt;
    }

    /**
     * The list may hold duplicate strings or null elements; nothing here filters or deduplicates
     * its contents.
     */
    public List<String> getC_zdsczdaqxt() {
        return c_zdsczdaqxt;
    }

    /**
     * Each call replaces the reference outright. The previously stored list is not cleared or
     * modified, so anyone still holding it keeps its old contents.
     */
    public void setC_zdsczdaqxt(List<String> c_zdsczdaqxt) {
        this.c_zdsczdaqxt = c_zdsczdaqxt;
    }

    /**
     * Two calls with no setter call in between return the identical object, so an == comparison of
     * the two results is true.
     */
    public List<String> getC_zkyjpfpxs() {
        return c_zkyjpfpxs;
    }

    /**
     * Passing the same list to this setter and to another one makes both properties share a single
     * object. Editing it through one getter then also changes what the other property returns.
     */
    public void setC_zkyjpfpxs(List<String> c_zkyjpfpxs) {
        this.c_zkyjpfpxs = c_zkyjpfpxs;
    }

    /**
     * Like every getter in this class, it does nothing beyond reading the field, so repeated calls
     * cost nothing extra and never fail.
     */
    public List<String> getC_fdjqtgn() {
        return c_fdjqtgn;
    }

    /**
     * Setters return void, so assignments to several properties cannot be chained and must be
     * written as separate statements.
     */
    public void setC_fdjqtgn(List<String> c_fdjqtgn) {
        this.c_fdjqtgn = c_fdjqtgn;
    }

    /**
     * Reads c_cdplyjxt even though that field is declared further down; method bodies may refer to
     * any field of the class regardless of textual order.
     */
    public List<String> getC_cdplyjxt() {
        return c_cdplyjxt;
    }

    /**
     * Assigns a field declared below this method, which Java permits. Forward-reference limits
     * apply only to field initialisers, and no field in this class has one.
     */
    public void setC_cdplyjxt(List<String> c_cdplyjxt) {
        this.c_cdplyjxt = c_cdplyjxt;
    }

    /**
     * Its accessors appear above it and it sits outside both field blocks, yet it behaves like
     * every other property: private, null until set, and reached only through its getter and
     * setter.
     */
    private List<String> c_cdplyjxt;//车道偏离预警系统

    /**
     * Even the identifier is held as a list of strings, so a single value still arrives wrapped.
     * Code that reads one element must first check the list is neither null nor empty, since
     * get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public List<String> getId() {
        return id;
    }

    /**
     * Replaces the identifier list by reference. Nothing checks that its entries are non-empty,
     * unique or in any particular format.
     */
    public void setId(List<String> id) {
        this.id = id;
    }

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    /**
     * Price text comes back exactly as stored, because no parsing or formatting happens in this
     * class. A value set as the string "12.5" is returned as the string "12.5".
     */
    public List<String> getPrice() {
        return price;
    }

    /**
     * Accepts any strings, including ones that would not parse as numbers. Any validation must
     * happen before this call or after the getter.
     */
    public void setPrice(List<String> price) {
        this.price = price;
    }

    public List<String> getBid() {
        return bid;
    }

    public void setBid(List<String> bid) {
        this.bid = bid;
    }

    public List<String> getSid() {
        return sid;
    }

    public void setSid(List<String> sid) {
        this.sid = sid;
    }

    public List<String> getCid() {
        return cid;
    }

    public void setCid(List<String> cid) {
        this.cid = cid;
    }

    /**
     * Derives the property name market_status, not the camel-case marketStatus that a method named
     * getMarketStatus would have produced. Code binding by property name must use the underscored
     * form.
     */
    public List<String> getMarket_status() {
        return market_status;
    }

    public void setMarket_status(List<String> market_status) {
        this.market_status = market_status;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    /**
     * The value is kept as text, so its format is whatever the setter received. Comparing two such
     * strings with compareTo orders them by characters, not by any parsed value.
     */
    public List<String> getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(List<String> updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * From here on the accessor pairs follow the order of the first field block, one getter and
     * one setter per field, each with the same single-statement body.
     */
    public List<String> getC_cszdj() {
        return c_cszdj;
    }

    public void setC_cszdj(List<String> c_cszdj) {
        this.c_cszdj = c_cszdj;
    }

    /**
     * A JavaBeans property name comes from the method names, not from the field. Renaming c_pp
     * safely therefore means changing the field, getC_pp and setC_pp together, or the derived name
     * and the stored field drift apart.
     */
    public List<String> getC_pp() {
        return c_pp;
    }

    public void setC_pp(List<String> c_pp) {
        this.c_pp = c_pp;
    }

    public List<String> getC_lb() {
        return c_lb;
    }

    public void setC_lb(List<String> c_lb) {
        this.c_lb = c_lb;
    }

    public List<String> getC_fdj() {
        return c_fdj;
    }

    public void setC_fdj(List<String> c_fdj) {
        this.c_fdj = c_fdj;
    }

    public List<String> getC_bsx() {
        return c_bsx;
    }

    public void setC_bsx(List<String> c_bsx) {
        this.c_bsx = c_bsx;
    }

    public List<String> getC_ctjg() {
        return c_ctjg;
    }

    public void setC_ctjg(List<String> c_ctjg) {
        this.c_ctjg = c_ctjg;
    }

    public List<String> getC_ckg() {
        return c_ckg;
    }

    public void setC_ckg(List<String> c_ckg) {
        this.c_ckg = c_ckg;
    }

    public List<String> getC_ssnf() {
        return c_ssnf;
    }

    public void setC_ssnf(List<String> c_ssnf) {
        this.c_ssnf = c_ssnf;
    }

    public List<String> getC_zgcs() {
        return c_zgcs;
    }

    public void setC_zgcs(List<String> c_zgcs) {
        this.c_zgcs = c_zgcs;
    }

    /**
     * The digits and underscores in this method name are part of the identifier, not parameters.
     * The method takes no arguments and returns the list stored under c_0_100jssj.
     */
    public List<String> getC_0_100jssj() {
        return c_0_100jssj;
    }

    /**
     * Stores the list under c_0_100jssj as given; a null argument leaves the property reading as
     * null.
     */
    public void setC_0_100jssj(List<String> c_0_100jssj) {
        this.c_0_100jssj = c_0_100jssj;
    }

    public List<String> getC_gxbyh() {
        return c_gxbyh;
    }

    public void setC_gxbyh(List<String> c_gxbyh) {
        this.c_gxbyh = c_gxbyh;
    }

    public List<String> getC_zbzc() {
        return c_zbzc;
    }

    public void setC_zbzc(List<String> c_zbzc) {
        this.c_zbzc = c_zbzc;
    }

    public List<String> getC_zdjl() {
        return c_zdjl;
    }

    public void setC_zdjl(List<String> c_zdjl) {
        this.c_zdjl = c_zdjl;
    }

    public List<String> getC_zczbsj() {
        return c_zczbsj;
    }

    public void setC_zczbsj(List<String> c_zczbsj) {
        this.c_zczbsj = c_zczbsj;
    }

    public List<String> getC_cc() {
        return c_cc;
    }

    public void setC_cc(List<String> c_cc) {
        this.c_cc = c_cc;
    }

    public List<String> getC_ck() {
        return c_ck;
    }

    public void setC_ck(List<String> c_ck) {
        this.c_ck = c_ck;
    }

    public List<String> getC_cg() {
        return c_cg;
    }

    public void setC_cg(List<String> c_cg) {
        this.c_cg = c_cg;
    }

    public List<String> getC_zj() {
        return c_zj;
    }

    public void setC_zj(List<String> c_zj) {
        this.c_zj = c_zj;
    }

    public List<String> getC_cz() {
        return c_cz;
    }

    public void setC_cz(List<String> c_cz) {
        this.c_cz = c_cz;
    }

    public List<String> getC_zxldjx() {
        return c_zxldjx;
    }

    public void setC_zxldjx(List<String> c_zxldjx) {
        this.c_zxldjx = c_zxldjx;
    }

    public List<String> getC_csjg() {
        return c_csjg;
    }

    public void setC_csjg(List<String> c_csjg) {
        this.c_csjg = c_csjg;
    }

    public List<String> getC_cms() {
        return c_cms;
    }

    public void setC_cms(List<String> c_cms) {
        this.c_cms = c_cms;
    }

    public List<String> getC_zws() {
        return c_zws;
    }

    public void setC_zws(List<String> c_zws) {
        this.c_zws = c_zws;
    }

    public List<String> getC_yxrj() {
        return c_yxrj;
    }

    public void setC_yxrj(List<String> c_yxrj) {
        this.c_yxrj = c_yxrj;
    }

    public List<String> getC_xlxrj() {
        return c_xlxrj;
    }

    public void setC_xlxrj(List<String> c_xlxrj) {
        this.c_xlxrj = c_xlxrj;
    }

    public List<String> getC_xlxzdrj() {
        return c_xlxzdrj;
    }

    public void setC_xlxzdrj(List<String> c_xlxzdrj) {
        this.c_xlxzdrj = c_xlxzdrj;
    }

    public List<String> getC_jjj() {
        return c_jjj;
    }

    public void setC_jjj(List<String> c_jjj) {
        this.c_jjj = c_jjj;
    }

    public List<String> getC_lqj() {
        return c_lqj;
    }

    public void setC_lqj(List<String> c_lqj) {
        this.c_lqj = c_lqj;
    }

    public List<String> getC_qlj() {
        return c_qlj;
    }

    public void setC_qlj(List<String> c_qlj) {
        this.c_qlj = c_qlj;
    }

    public List<String> getC_hlj() {
        return c_hlj;
    }

    public void setC_hlj(List<String> c_hlj) {
        this.c_hlj = c_hlj;
    }

    /**
     * Returned as stored. Several neighbouring properties share leading letters, so each is a
     * separate field, and a typo in an accessor body would silently read or write the wrong list.
     */
    public List<String> getC_fdjxh() {
        return c_fdjxh;
    }

    public void setC_fdjxh(List<String> c_fdjxh) {
        this.c_fdjxh = c_fdjxh;
    }

    public List<String> getC_pl() {
        return c_pl;
    }

    public void setC_pl(List<String> c_pl) {
        this.c_pl = c_pl;
    }

    public List<String> getC_jqxs() {
        return c_jqxs;
    }

    public void setC_jqxs(List<String> c_jqxs) {
        this.c_jqxs = c_jqxs;
    }

    public List<String> getC_zdgl() {
        return c_zdgl;
    }

    public void setC_zdgl(List<String> c_zdgl) {
        this.c_zdgl = c_zdgl;
    }

    public List<String> getC_zdglzs() {
        return c_zdglzs;
    }

    public void setC_zdglzs(List<String> c_zdglzs) {
        this.c_zdglzs = c_zdglzs;
    }

    public List<String> getC_zdnj() {
        return c_zdnj;
    }

    public void setC_zdnj(List<String> c_zdnj) {
        this.c_zdnj = c_zdnj;
    }

    public List<String> getC_zdnjzs() {
        return c_zdnjzs;
    }

    public void setC_zdnjzs(List<String> c_zdnjzs) {
        this.c_zdnjzs = c_zdnjzs;
    }

    public List<String> getC_ry() {
        return c_ry;
    }

    public void setC_ry(List<String> c_ry) {
        this.c_ry = c_ry;
    }

    public List<String> getC_rybh() {
        return c_rybh;
    }

    public void setC_rybh(List<String> c_rybh) {
        this.c_rybh = c_rybh;
    }

    public List<String> getC_hbbz() {
        return c_hbbz;
    }

    public void setC_hbbz(List<String> c_hbbz) {
        this.c_hbbz = c_hbbz;
    }

    public List<String> getC_fdjgyfs() {
        return c_fdjgyfs;
    }

    public void setC_fdjgyfs(List<String> c_fdjgyfs) {
        this.c_fdjgyfs = c_fdjgyfs;
    }

    public List<String> getC_qgplxs() {
        return c_qgplxs;
    }

    public void setC_qgplxs(List<String> c_qgplxs) {
        this.c_qgplxs = c_qgplxs;
    }

    public List<String> getC_qgs() {
        return c_qgs;
    }

    public void setC_qgs(List<String> c_qgs) {
        this.c_qgs = c_qgs;
    }

    public List<String> getC_mqgms() {
        return c_mqgms;
    }

    public void setC_mqgms(List<String> c_mqgms) {
        this.c_mqgms = c_mqgms;
    }

    public List<String> getC_ysb() {
        return c_ysb;
    }

    public void setC_ysb(List<String> c_ysb) {
        this.c_ysb = c_ysb;
    }

    public List<String> getC_jc() {
        return c_jc;
    }

    public void setC_jc(List<String> c_jc) {
        this.c_jc = c_jc;
    }

    public List<String> getC_dwgs() {
        return c_dwgs;
    }

    public void setC_dwgs(List<String> c_dwgs) {
        this.c_dwgs = c_dwgs;
    }

    public List<String> getC_bsxlx() {
        return c_bsxlx;
    }

    public void setC_bsxlx(List<String> c_bsxlx) {
        this.c_bsxlx = c_bsxlx;
    }

    public List<String> getC_qdfs() {
        return c_qdfs;
    }

    public void setC_qdfs(List<String> c_qdfs) {
        this.c_qdfs = c_qdfs;
    }

    public List<String> getC_qxglx() {
        return c_qxglx;
    }

    public void setC_qxglx(List<String> c_qxglx) {
        this.c_qxglx = c_qxglx;
    }

    public List<String> getC_hxglx() {
        return c_hxglx;
    }

    public void setC_hxglx(List<String> c_hxglx) {
        this.c_hxglx = c_hxglx;
    }

    public List<String> getC_dpjg() {
        return c_dpjg;
    }

    public void setC_dpjg(List<String> c_dpjg) {
        this.c_dpjg = c_dpjg;
    }

    public List<String> getC_fdqlx() {
        return c_fdqlx;
    }

    public void setC_fdqlx(List<String> c_fdqlx) {
        this.c_fdqlx = c_fdqlx;
    }

    public List<String> getC_dpzxgyfs() {
        return c_dpzxgyfs;
    }

    public void setC_dpzxgyfs(List<String> c_dpzxgyfs) {
        this.c_dpzxgyfs = c_dpzxgyfs;
    }

    /**
     * Nothing ties the length of this list to the lengths of the other lists. Each property is set
     * independently and may hold any number of entries, including zero.
     */
    public List<String> getC_zsyxh() {
        return c_zsyxh;
    }

    public void setC_zsyxh(List<String> c_zsyxh) {
        this.c_zsyxh = c_zsyxh;
    }

    public List<String> getC_qzdqlx() {
        return c_qzdqlx;
    }

    public void setC_qzdqlx(List<String> c_qzdqlx) {
        this.c_qzdqlx = c_qzdqlx;
    }

    public List<String> getC_hzdqlx() {
        return c_hzdqlx;
    }

    public void setC_hzdqlx(List<String> c_hzdqlx) {
        this.c_hzdqlx = c_hzdqlx;
    }

    public List<String> getC_qltgg() {
        return c_qltgg;
    }

    public void setC_qltgg(List<String> c_qltgg) {
        this.c_qltgg = c_qltgg;
    }

    public List<String> getC_hltgg() {
        return c_hltgg;
    }

    public void setC_hltgg(List<String> c_hltgg) {
        this.c_hltgg = c_hltgg;
    }

    public List<String> getC_bt() {
        return c_bt;
    }

    public void setC_bt(List<String> c_bt) {
        this.c_bt = c_bt;
    }

    public List<String> getC_zczdlx() {
        return c_zczdlx;
    }

    public void setC_zczdlx(List<String> c_zczdlx) {
        this.c_zczdlx = c_zczdlx;
    }

    public List<String> getC_jszaqqn() {
        return c_jszaqqn;
    }

    public void setC_jszaqqn(List<String> c_jszaqqn) {
        this.c_jszaqqn = c_jszaqqn;
    }

    public List<String> getC_fjsaqqn() {
        return c_fjsaqqn;
    }

    public void setC_fjsaqqn(List<String> c_fjsaqqn) {
        this.c_fjsaqqn = c_fjsaqqn;
    }

    public List<String> getC_qptbqn() {
        return c_qptbqn;
    }

    public void setC_qptbqn(List<String> c_qptbqn) {
        this.c_qptbqn = c_qptbqn;
    }

    public List<String> getC_hptbqn() {
        return c_hptbqn;
    }

    public void setC_hptbqn(List<String> c_hptbqn) {
        this.c_hptbqn = c_hptbqn;
    }

    public List<String> getC_qpcqn() {
        return c_qpcqn;
    }

    public void setC_qpcqn(List<String> c_qpcqn) {
        this.c_qpcqn = c_qpcqn;
    }

    public List<String> getC_hpcqn() {
        return c_hpcqn;
    }

    public void setC_hpcqn(List<String> c_hpcqn) {
        this.c_hpcqn = c_hpcqn;
    }

    public List<String> getC_xbqn() {
        return c_xbqn;
    }

    public void setC_xbqn(List<String> c_xbqn) {
        this.c_xbqn = c_xbqn;
    }

    public List<String> getC_aqdwxts() {
        return c_aqdwxts;
    }

    public void setC_aqdwxts(List<String> c_aqdwxts) {
        this.c_aqdwxts = c_aqdwxts;
    }

    public List<String> getC_dzfd() {
        return c_dzfd;
    }

    public void setC_dzfd(List<String> c_dzfd) {
        this.c_dzfd = c_dzfd;
    }

    public List<String> getC_cnzks() {
        return c_cnzks;
    }

    public void setC_cnzks(List<String> c_cnzks) {
        this.c_cnzks = c_cnzks;
    }

    public List<String> getC_ykys() {
        return c_ykys;
    }

    public void setC_ykys(List<String> c_ykys) {
        this.c_ykys = c_ykys;
    }

    public List<String> getC_wysqdxt() {
        return c_wysqdxt;
    }

    public void setC_wysqdxt(List<String> c_wysqdxt) {
        this.c_wysqdxt = c_wysqdxt;
    }

    public List<String> getC_etzyjk() {
        return c_etzyjk;
    }

    public void setC_etzyjk(List<String> c_etzyjk) {
        this.c_etzyjk = c_etzyjk;
    }

    public List<String> getC_absfbs() {
        return c_absfbs;
    }

    public void setC_absfbs(List<String> c_absfbs) {
        this.c_absfbs = c_absfbs;
    }

    public List<String> getC_cswdkzesp() {
        return c_cswdkzesp;
    }

    public void setC_cswdkzesp(List<String> c_cswdkzesp) {
        this.c_cswdkzesp = c_cswdkzesp;
    }

    public List<String> getC_sjxg() {
        return c_sjxg;
    }

    public void setC_sjxg(List<String> c_sjxg) {
        this.c_sjxg = c_sjxg;
    }

    public List<String> getC_tyjczz() {
        return c_tyjczz;
    }

    public void setC_tyjczz(List<String> c_tyjczz) {
        this.c_tyjczz = c_tyjczz;
    }

    public List<String> getC_ltyjjxs() {
        return c_ltyjjxs;
    }

    public void setC_ltyjjxs(List<String> c_ltyjjxs) {
        this.c_ltyjjxs = c_ltyjjxs;
    }

    public List<String> getC_dlsszx() {
        return c_dlsszx;
    }

    public void setC_dlsszx(List<String> c_dlsszx) {
        this.c_dlsszx = c_dlsszx;
    }

    public List<String> getC_zdzxxt() {
        return c_zdzxxt;
    }

    public void setC_zdzxxt(List<String> c_zdzxxt) {
        this.c_zdzxxt = c_zdzxxt;
    }

    public List<String> getC_zdzcspfz() {
        return c_zdzcspfz;
    }

    public void setC_zdzcspfz(List<String> c_zdzcspfz) {
        this.c_zdzcspfz = c_zdzcspfz;
    }

    public List<String> getC_zdlfp() {
        return c_zdlfp;
    }

    /**
     * Only setC_zdlfp can change this property: the field is private and the class has no other
     * method that writes it.
     */
    public void setC_zdlfp(List<String> c_zdlfp) {
        this.c_zdlfp = c_zdlfp;
    }

    public List<String> getC_scfz() {
        return c_scfz;
    }

    public void setC_scfz(List<String> c_scfz) {
        this.c_scfz = c_scfz;
    }

    public List<String> getC_dphj() {
        return c_dphj;
    }

    public void setC_dphj(List<String> c_dphj) {
        this.c_dphj = c_dphj;
    }

    public List<String> getC_qylkz() {
        return c_qylkz;
    }

    public void setC_qylkz(List<String> c_qylkz) {
        this.c_qylkz = c_qylkz;
    }

    public List<String> getC_kbxg() {
        return c_kbxg;
    }

    public void setC_kbxg(List<String> c_kbxg) {
        this.c_kbxg = c_kbxg;
    }

    public List<String> getC_bxfz() {
        return c_bxfz;
    }

    public void setC_bxfz(List<String> c_bxfz) {
        this.c_bxfz = c_bxfz;
    }

    public List<String> getC_qjsxt() {
        return c_qjsxt;
    }

    public void setC_qjsxt(List<String> c_qjsxt) {
        this.c_qjsxt = c_qjsxt;
    }

    public List<String> getC_ysxt() {
        return c_ysxt;
    }

    public void setC_ysxt(List<String> c_ysxt) {
        this.c_ysxt = c_ysxt;
    }

    public List<String> getC_tc() {
        return c_tc;
    }

    public void setC_tc(List<String> c_tc) {
        this.c_tc = c_tc;
    }

    public List<String> getC_qjtc() {
        return c_qjtc;
    }

    public void setC_qjtc(List<String> c_qjtc) {
        this.c_qjtc = c_qjtc;
    }

    public List<String> getC_ydbbw() {
        return c_ydbbw;
    }

    public void setC_ydbbw(List<String> c_ydbbw) {
        this.c_ydbbw = c_ydbbw;
    }

    public List<String> getC_lhjlg() {
        return c_lhjlg;
    }

    public void setC_lhjlg(List<String> c_lhjlg) {
        this.c_lhjlg = c_lhjlg;
    }

    public List<String> getC_zpfxp() {
        return c_zpfxp;
    }

    public void setC_zpfxp(List<String> c_zpfxp) {
        this.c_zpfxp = c_zpfxp;
    }

    public List<String> getC_fxpsxtj() {
        return c_fxpsxtj;
    }

    public void setC_fxpsxtj(List<String> c_fxpsxtj) {
        this.c_fxpsxtj = c_fxpsxtj;
    }

    public List<String> getC_fxpqhtj() {
        return c_fxpqhtj;
    }

    public void setC_fxpqhtj(List<String> c_fxpqhtj) {
        this.c_fxpqhtj = c_fxpqhtj;
    }

    public List<String> getC_dgnfxp() {
        return c_dgnfxp;
    }

    public void setC_dgnfxp(List<String> c_dgnfxp) {
        this.c_dgnfxp = c_dgnfxp;
    }

    public List<String> getC_fxphd() {
        return c_fxphd;
    }

    public void setC_fxphd(List<String> c_fxphd) {
        this.c_fxphd = c_fxphd;
    }

    public List<String> getC_dsxh() {
        return c_dsxh;
    }

    public void setC_dsxh(List<String> c_dsxh) {
        this.c_dsxh = c_dsxh;
    }

    /**
     * Returns whatever setC_dcld stored last, or null. No default value is substituted when the
     * list is empty.
     */
    public List<String> getC_dcld() {
        return c_dcld;
    }

    public void setC_dcld(List<String> c_dcld) {
        this.c_dcld = c_dcld;
    }

    public List<String> getC_dcspyx() {
        return c_dcspyx;
    }

    public void setC_dcspyx(List<String> c_dcspyx) {
        this.c_dcspyx = c_dcspyx;
    }

    public List<String> getC_zdbcrw() {
        return c_zdbcrw;
    }

    public void setC_zdbcrw(List<String> c_zdbcrw) {
        this.c_zdbcrw = c_zdbcrw;
    }

    public List<String> getC_hudttszxs() {
        return c_hudttszxs;
    }

    public void setC_hudttszxs(List<String> c_hudttszxs) {
        this.c_hudttszxs = c_hudttszxs;
    }

    public List<String> getC_xcdnxsp() {
        return c_xcdnxsp;
    }

    public void setC_xcdnxsp(List<String> c_xcdnxsp) {
        this.c_xcdnxsp = c_xcdnxsp;
    }

    public List<String> getC_zpzy() {
        return c_zpzy;
    }

    public void setC_zpzy(List<String> c_zpzy) {
        this.c_zpzy = c_zpzy;
    }

    public List<String> getC_zygdtj() {
        return c_zygdtj;
    }

    public void setC_zygdtj(List<String> c_zygdtj) {
        this.c_zygdtj = c_zygdtj;
    }

    public List<String> getC_ybzctj() {
        return c_ybzctj;
    }

    public void setC_ybzctj(List<String> c_ybzctj) {
        this.c_ybzctj = c_ybzctj;
    }

    public List<String> getC_zyddtj() {
        return c_zyddtj;
    }

    public void setC_zyddtj(List<String> c_zyddtj) {
        this.c_zyddtj = c_zyddtj;
    }

    public List<String> getC_zyjy() {
        return c_zyjy;
    }

    public void setC_zyjy(List<String> c_zyjy) {
        this.c_zyjy = c_zyjy;
    }

    public List<String> getC_hzyjr() {
        return c_hzyjr;
    }

    public void setC_hzyjr(List<String> c_hzyjr) {
        this.c_hzyjr = c_hzyjr;
    }

    public List<String> getC_qzyjr() {
        return c_qzyjr;
    }

    public void setC_qzyjr(List<String> c_qzyjr) {
        this.c_qzyjr = c_qzyjr;
    }

    public List<String> getC_qzyam() {
        return c_qzyam;
    }

    public void setC_qzyam(List<String> c_qzyam) {
        this.c_qzyam = c_qzyam;
    }

    public List<String> getC_hzyam() {
        return c_hzyam;
    }

    public void setC_hzyam(List<String> c_hzyam) {
        this.c_hzyam = c_hzyam;
    }

    public List<String> getC_qzytf() {
        return c_qzytf;
    }

    public void setC_qzytf(List<String> c_qzytf) {
        this.c_qzytf = c_qzytf;
    }

    public List<String> getC_hzytf() {
        return c_hzytf;
    }

    public void setC_hzytf(List<String> c_hzytf) {
        this.c_hzytf = c_hzytf;
    }

    public List<String> getC_hpzyztfd() {
        return c_hpzyztfd;
    }

    public void setC_hpzyztfd(List<String> c_hpzyztfd) {
        this.c_hpzyztfd = c_hpzyztfd;
    }

    public List<String> getC_hpzyablfd() {
        return c_hpzyablfd;
    }

    public void setC_hpzyablfd(List<String> c_hpzyablfd) {
        this.c_hpzyablfd = c_hpzyablfd;
    }

    public List<String> getC_dspzy() {
        return c_dspzy;
    }

    public void setC_dspzy(List<String> c_dspzy) {
        this.c_dspzy = c_dspzy;
    }

    public List<String> getC_qzzyfs() {
        return c_qzzyfs;
    }

    public void setC_qzzyfs(List<String> c_qzzyfs) {
        this.c_qzzyfs = c_qzzyfs;
    }

    public List<String> getC_hzzyfs() {
        return c_hzzyfs;
    }

    public void setC_hzzyfs(List<String> c_hzzyfs) {
        this.c_hzzyfs = c_hzzyfs;
    }

    public List<String> getC_hpbj() {
        return c_hpbj;
    }

    public void setC_hpbj(List<String> c_hpbj) {
        this.c_hpbj = c_hpbj;
    }

    public List<String> getC_ddhbx() {
        return c_ddhbx;
    }

    public void setC_ddhbx(List<String> c_ddhbx) {
        this.c_ddhbx = c_ddhbx;
    }

    public List<String> getC_gpsdhxt() {
        return c_gpsdhxt;
    }

    public void setC_gpsdhxt(List<String> c_gpsdhxt) {
        this.c_gpsdhxt = c_gpsdhxt;
    }

    public List<String> getC_lyczdh() {
        return c_lyczdh;
    }

    public void setC_lyczdh(List<String> c_lyczdh) {
        this.c_lyczdh = c_lyczdh;
    }

    public List<String> getC_czds() {
        return c_czds;
    }

    public void setC_czds(List<String> c_czds) {
        this.c_czds = c_czds;
    }

    public List<String> getC_zktcsdp() {
        return c_zktcsdp;
    }

    public void setC_zktcsdp(List<String> c_zktcsdp) {
        this.c_zktcsdp = c_zktcsdp;
    }

    public List<String> getC_hpyjp() {
        return c_hpyjp;
    }

    public void setC_hpyjp(List<String> c_hpyjp) {
        this.c_hpyjp = c_hpyjp;
    }

    public List<String> getC_mp3zc() {
        return c_mp3zc;
    }

    public void setC_mp3zc(List<String> c_mp3zc) {
        this.c_mp3zc = c_mp3zc;
    }

    /**
     * c_cd and c_cdds are separate fields holding separate lists, so setting one leaves the other
     * unchanged.
     */
    public List<String> getC_cd() {
        return c_cd;
    }

    public void setC_cd(List<String> c_cd) {
        this.c_cd = c_cd;
    }

    public List<String> getC_cdds() {
        return c_cdds;
    }

    public void setC_cdds(List<String> c_cdds) {
        this.c_cdds = c_cdds;
    }

    /**
     * c_dvd and c_dvdds are likewise independent fields. Reading one never reflects a value passed
     * to the other's setter unless the caller passed the same list object to both.
     */
    public List<String> getC_dvd() {
        return c_dvd;
    }

    public void setC_dvd(List<String> c_dvd) {
        this.c_dvd = c_dvd;
    }

    public List<String> getC_dvdds() {
        return c_dvdds;
    }

    public void setC_dvdds(List<String> c_dvdds) {
        this.c_dvdds = c_dvdds;
    }

    public List<String> getC_lbysqsl() {
        return c_lbysqsl;
    }

    public void setC_lbysqsl(List<String> c_lbysqsl) {
        this.c_lbysqsl = c_lbysqsl;
    }

    public List<String> getC_wjyyjk() {
        return c_wjyyjk;
    }

    public void setC_wjyyjk(List<String> c_wjyyjk) {
        this.c_wjyyjk = c_wjyyjk;
    }

    public List<String> getC_dwhdff() {
        return c_dwhdff;
    }

    public void setC_dwhdff(List<String> c_dwhdff) {
        this.c_dwhdff = c_dwhdff;
    }

    /**
     * The same list is handed back on every call, so iterating it while another caller modifies it
     * through this getter can raise ConcurrentModificationException for list types that check for
     * concurrent modification.
     */
    public List<String> getC_nzyp() {
        return c_nzyp;
    }

    public void setC_nzyp(List<String> c_nzyp) {
        this.c_nzyp = c_nzyp;
    }

    public List<String> getC_xqdd() {
        return c_xqdd;
    }

    public void setC_xqdd(List<String> c_xqdd) {
        this.c_xqdd = c_xqdd;
    }

    public List<String> getC_rjxcd() {
        return c_rjxcd;
    }

    public void setC_rjxcd(List<String> c_rjxcd) {
        this.c_rjxcd = c_rjxcd;
    }

    public List<String> getC_sdzxdd() {
        return c_sdzxdd;
    }

    public void setC_sdzxdd(List<String> c_sdzxdd) {
        this.c_sdzxdd = c_sdzxdd;
    }

    public List<String> getC_qwd() {
        return c_qwd;
    }

    public void setC_qwd(List<String> c_qwd) {
        this.c_qwd = c_qwd;
    }

    public List<String> getC_hwd() {
        return c_hwd;
    }

    public void setC_hwd(List<String> c_hwd) {
        this.c_hwd = c_hwd;
    }

    public List<String> getC_ddgdkt() {
        return c_ddgdkt;
    }

    public void setC_ddgdkt(List<String> c_ddgdkt) {
        this.c_ddgdkt = c_ddgdkt;
    }

    public List<String> getC_ddqxzz() {
        return c_ddqxzz;
    }

    public void setC_ddqxzz(List<String> c_ddqxzz) {
        this.c_ddqxzz = c_ddqxzz;
    }

    public List<String> getC_leddd() {
        return c_leddd;
    }

    public void setC_leddd(List<String> c_leddd) {
        this.c_leddd = c_leddd;
    }

    public List<String> getC_zdtd() {
        return c_zdtd;
    }

    public void setC_zdtd(List<String> c_zdtd) {
        this.c_zdtd = c_zdtd;
    }

    public List<String> getC_cnfwd() {
        return c_cnfwd;
    }

    public void setC_cnfwd(List<String> c_cnfwd) {
        this.c_cnfwd = c_cnfwd;
    }

    public List<String> getC_qddcc() {
        return c_qddcc;
    }

    public void setC_qddcc(List<String> c_qddcc) {
        this.c_qddcc = c_qddcc;
    }

    public List<String> getC_hddcc() {
        return c_hddcc;
    }

    public void setC_hddcc(List<String> c_hddcc) {
        this.c_hddcc = c_hddcc;
    }

    public List<String> getC_fjsgn() {
        return c_fjsgn;
    }

    public void setC_fjsgn(List<String> c_fjsgn) {
        this.c_fjsgn = c_fjsgn;
    }

    public List<String> getC_fzwxgrbl() {
        return c_fzwxgrbl;
    }

    public void setC_fzwxgrbl(List<String> c_fzwxgrbl) {
        this.c_fzwxgrbl = c_fzwxgrbl;
    }

    public List<String> getC_ddhsj() {
        return c_ddhsj;
    }

    public void setC_ddhsj(List<String> c_ddhsj) {
        this.c_ddhsj = c_ddhsj;
    }

    /**
     * c_hsjjr and the following c_hsjjy differ by one letter but are unrelated fields. Each
     * accessor pair reads and writes only its own field.
     */
    public List<String> getC_hsjjr() {
        return c_hsjjr;
    }

    public void setC_hsjjr(List<String> c_hsjjr) {
        this.c_hsjjr = c_hsjjr;
    }

    public List<String> getC_hsjjy() {
        return c_hsjjy;
    }

    public void setC_hsjjy(List<String> c_hsjjy) {
        this.c_hsjjy = c_hsjjy;
    }

    public List<String> getC_hsjddzd() {
        return c_hsjddzd;
    }

    public void setC_hsjddzd(List<String> c_hsjddzd) {
        this.c_hsjddzd = c_hsjddzd;
    }

    public List<String> getC_cnhsjfxm() {
        return c_cnhsjfxm;
    }

    public void setC_cnhsjfxm(List<String> c_cnhsjfxm) {
        this.c_cnhsjfxm = c_cnhsjfxm;
    }

    public List<String> getC_cwhsjfxm() {
        return c_cwhsjfxm;
    }

    public void setC_cwhsjfxm(List<String> c_cwhsjfxm) {
        this.c_cwhsjfxm = c_cwhsjfxm;
    }

    public List<String> getC_hfdzyl() {
        return c_hfdzyl;
    }

    public void setC_hfdzyl(List<String> c_hfdzyl) {
        this.c_hfdzyl = c_hfdzyl;
    }

    public List<String> getC_hpczyl() {
        return c_hpczyl;
    }

    public void setC_hpczyl(List<String> c_hpczyl) {
        this.c_hpczyl = c_hpczyl;
    }

    public List<String> getC_zybhzj() {
        return c_zybhzj;
    }

    public void setC_zybhzj(List<String> c_zybhzj) {
        this.c_zybhzj = c_zybhzj;
    }

    public List<String> getC_qgyys() {
        return c_qgyys;
    }

    public void setC_qgyys(List<String> c_qgyys) {
        this.c_qgyys = c_qgyys;
    }

    public List<String> getC_hys() {
        return c_hys;
    }

    public void setC_hys(List<String> c_hys) {
        this.c_hys = c_hys;
    }

    public List<String> getC_hpysbl() {
        return c_hpysbl;
    }

    public void setC_hpysbl(List<String> c_hpysbl) {
        this.c_hpysbl = c_hpysbl;
    }

    /**
     * c_zdkt is distinct from c_sdkt in the separate field group at the top. Their accessors touch
     * different fields even though the names are close.
     */
    public List<String> getC_zdkt() {
        return c_zdkt;
    }

    public void setC_zdkt(List<String> c_zdkt) {
        this.c_zdkt = c_zdkt;
    }

    public List<String> getC_hpcfk() {
        return c_hpcfk;
    }

    public void setC_hpcfk(List<String> c_hpcfk) {
        this.c_hpcfk = c_hpcfk;
    }

    public List<String> getC_wdfqkz() {
        return c_wdfqkz;
    }

    public void setC_wdfqkz(List<String> c_wdfqkz) {
        this.c_wdfqkz = c_wdfqkz;
    }

    public List<String> getC_kqtjhfgl() {
        return c_kqtjhfgl;
    }

    public void setC_kqtjhfgl(List<String> c_kqtjhfgl) {
        this.c_kqtjhfgl = c_kqtjhfgl;
    }

    /**
     * Last accessor pair in the class. A new property follows the same pattern: a private
     * List<String> field plus get and set methods named after the field with its first letter
     * capitalised, so the derived property name matches the field.
     */
    public List<String> getC_czbx() {
        return c_czbx;
    }

    /**
     * Like every setter here, it performs a single assignment and cannot fail, whatever list or
     * null it is given.
     */
    public void setC_czbx(List<String> c_czbx) {
        this.c_czbx = c_czbx;
    }

}
