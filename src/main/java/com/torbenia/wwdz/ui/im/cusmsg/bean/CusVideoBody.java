package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class CusVideoBody implements Serializable {

}
