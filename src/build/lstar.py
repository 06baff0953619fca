"""Puts android:lStar (API 31, unknown to aapt's API 29 framework) back into the
ColorStateListItem styleable of every generated R.java, where androidx.core reads it."""
import re, sys, pathlib

LSTAR = 0x01010647  # android.R.attr.lStar
for path in pathlib.Path(sys.argv[1]).rglob('R.java'):
    src = path.read_text(encoding='utf-8')
    m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)(\})', src)
    if not m or 'ColorStateListItem_android_lStar' in src:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    src = src[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + src[m.end(2):]
    shift = lambda k: 'ColorStateListItem_%s = %d;' % (k.group(1), int(k.group(2)) + (int(k.group(2)) >= pos))
    src = re.sub(r'ColorStateListItem_(\w+) = (\d+);', shift, src)
    src = src.replace('public static final int ColorStateListItem_android_alpha',
                      'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_alpha' % pos, 1)
    path.write_text(src, encoding='utf-8')
