# Renames minified members of library types at the positions javac reports.
import os, re, subprocess, sys
LIVE = {('e',0):'getValue',('g',0):'hasActiveObservers',('h',0):'hasObservers',('i',2):'observe',('j',1):'observeForever',
        ('k',0):'onActive',('l',0):'onInactive',('m',1):'postValue',('n',1):'removeObserver',('o',1):'removeObservers',
        ('p',1):'setValue',('q',2):'addSource',('r',1):'removeSource'}
TABLE = [
 (r'LiveData|^app\.livedata\.|GuideLiveData|TickerLiveData', LIVE),
 (r'^androidx\.lifecycle\.Transformations$', {('a',2):'map',('b',2):'switchMap'}),
 (r'^org\.greenrobot\.eventbus\.EventBus$', {('c',0):'getDefault',('o',1):'postSticky',('l',1):'post',('r',1):'removeStickyEvent',('j',1):'isRegistered',('q',1):'register',('t',1):'unregister'}),
 (r'^org\.apache\.commons\.lang3\.StringUtils$', {('f',2):'equals',('g',1):'isBlank',('h',1):'isEmpty',('i',1):'isNotBlank',('j',1):'isNotEmpty',('c',2):'contains',('r',2):'split'}),
 (r'^java9\.util\.concurrent\.CompletableFuture', {('y',1):'whenComplete',('z',1):'whenCompleteAsync'}),
 (r'^com\.google\.gson\.Gson$', {('h',2):'fromJson'}),
 (r'^com\.google\.gson\.GsonBuilder$', {('c',2):'registerTypeAdapter'}),
 (r'^org\.threeten\.bp\.Instant$', {('C',0):'now',('O',0):'toEpochMilli'}),
 (r'^org\.threeten\.bp\.ZonedDateTime$', {('A',0):'toInstant',('o0',1):'withSecond',('n0',1):'withNano'}),
 (r'^androidx\.lifecycle\.ViewModelProvider$', {('a',1):'get'}),
 (r'^androidx\.lifecycle\.ViewModelProvider\.Factory$', {('a',1):'create'}),
 (r'^okhttp3\.Interceptor\.Chain$', {('a',0):'request',('b',1):'proceed'}),
 (r'^okhttp3\.Request\.Builder$', {('o',1):'removeHeader',('a',2):'addHeader',('b',0):'build'}),
 (r'^okhttp3\.Request$', {('i',0):'newBuilder'}),
 (r'^config\.ApiConfig$', {('get',0):'getBaseUrl',('getSessionId',0):'getBaseUrl',('getAccountId',0):'getBaseUrl',('deviceId',0):'getBaseUrl'}),
 (r'^java9\.util\.concurrent\.CompletableFuture', {('enqueue',1):'whenComplete'}),
 (r'^com\.google\.common\.reflect\.TypeToken', {('b',0):'getType'}),
 (r'^org\.apache\.commons\.lang3\.StringUtils$', {('hasText',1):'isNotBlank',('isEqual',2):'equals',('orDefault',2):'defaultIfEmpty'}),
 (r'^org\.threeten\.bp\.ZoneId$', {('zone',0):'systemDefault',('getDefault',0):'systemDefault'}),
 (r'^org\.threeten\.bp\.Instant$', {('ofEpochMillis',1):'ofEpochMilli'}),
 (r'^org\.threeten\.bp\.Duration$', {('getEndMillis',0):'toMillis'}),
 (r'^executors\.ExecutorProvider$', {('scheduler',0):'getScheduledExecutor',('scheduledExecutor',0):'getScheduledExecutor',('background',0):'getNetworkExecutor',('io',0):'getNetworkExecutor',('main',0):'getMainExecutor'}),
 (r'^epg\.guide\.ClickListener$', {('*',2):'onClick'}),
 (r'^androidx\.fragment\.app\.FragmentTransaction$', {('b',3):'add',('r',3):'replace',('f',1):'addToBackStack',('h',0):'commit',('j',0):'commitNow',('p',1):'remove'}),
 (r'^androidx\.fragment\.app\.FragmentManager$', {('l',0):'beginTransaction',('s0',0):'getFragments'}),
 (r'^app\.ui2\.AccessChecker$', {('isGuest',0):'isRestricted',('requiresLogin',0):'isRestricted',('isLoggedOut',0):'isRestricted',('isAllowed',0):'hasAccess',('isLoggedIn',0):'hasAccess',('isEntitled',0):'hasAccess',('check',0):'hasAccess',('getLoading',0):'asLiveData'}),
 (r'^dagger\.internal\.Preconditions$', {('e',1):'checkNotNullFromProvides'}),
 (r'^okhttp3\.HttpUrl$', {('n',0):'pathSegments'}),
]
def arity(args):
    args = args.strip()
    if not args: return 0
    depth = 0; n = 1
    for ch in args:
        if ch in '<([': depth += 1
        elif ch in '>)]': depth -= 1
        elif ch == ',' and depth == 0: n += 1
    return n
out = subprocess.run(['mvn','-q','-B','-o','compile'], cwd=os.path.dirname(os.path.abspath(__file__)), capture_output=True, text=True).stdout
lines = out.splitlines()
fixes = {}
for i, l in enumerate(lines):
    m = re.match(r'\[ERROR\] (/\S+\.java):\[(\d+),(\d+)\] cannot find symbol', l)
    if not m or i + 2 >= len(lines): continue
    sym = re.search(r'symbol:\s+method (\w+)\((.*)\)\s*$', lines[i+1])
    loc = re.search(r'location: (?:variable \w+ of type|class|interface) ([\w.$<>?, \[\]]+)', lines[i+2])
    if not sym or not loc: continue
    name, n = sym.group(1), arity(sym.group(2))
    t = re.sub(r'<.*', '', loc.group(1)).strip()
    for pat, table in TABLE:
        key = (name, n) if (name, n) in table else ('*', n)
        if re.search(pat, t) and key in table and table[key] != name:
            fixes.setdefault(m.group(1), []).append((int(m.group(2)), int(m.group(3)), name, table[key]))
            break
count = 0
for path, fl in fixes.items():
    src = open(path).read().split('\n')
    for ln, col, old, new in sorted(set(fl), key=lambda x: (x[0], -x[1])):
        line = src[ln-1]
        j, vis = 0, 1
        while j < len(line) and vis < col:
            vis = (vis - 1) // 8 * 8 + 9 if line[j] == '\t' else vis + 1
            j += 1
        k = line.find(old, j)
        if k < 0 or line[j:k].strip(' .\t') != '': print('SKIP', path, ln, col, old); continue
        src[ln-1] = line[:k] + new + line[k+len(old):]
        count += 1
    open(path, 'w').write('\n'.join(src))
print('fixed', count)
