// Platform stand-in.
package kd.hr.hbp.common.util;

import kd.bos.dataentity.utils.StringUtils;

public class HRStringUtils extends StringUtils {
}
